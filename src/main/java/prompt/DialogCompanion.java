package prompt;

/**
 * The companion object of NetworkPromptDialogFragment (the Kotlin "Companion" field). Its callers use no member
 * of it; the fragment's argument keys and modes are constants on the fragment itself.
 */
public final class DialogCompanion {
    public DialogCompanion() {}
}
