package prompt;

/**
 * The companion object NetworkPromptDialogFragment holds (Kotlin's Companion, as the decompiled
 * fragment names it). Its callers read none of its members: the fragment's arguments and modes
 * are the fragment's own constants.
 */
public final class DialogCompanion {

    public DialogCompanion() {}
}
