/*
 * Reads what a Compose screen shows, without the Compose test library. Call settle first so the
 * main looper runs recomposition and layout; texts then searches the activity's view tree
 * depth-first for the Compose root and walks its unmerged semantics tree. Each node contributes
 * its content descriptions and then its texts, and a parent comes before its children, so the list
 * follows tree order. When no Compose root is found, texts returns an empty list.
 */
package com.mivotix.solrorel.compose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Reads what a Compose screen shows by walking its unmerged semantics tree (no ui-test on the class path). */
final class ComposeTree {
    private ComposeTree() {}

    /** Lets recomposition, effects and layout run a few frames. */
    static void settle() {
        // Six rounds of 20 ms give the main looper 120 ms of virtual time, enough for several
        // frames; a single idle can leave effects that post further work unrun.
        for (int i = 0; i < 6; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Every text and content description on screen, in tree order. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        ViewRootForTest root = find(activity.getWindow().getDecorView());
        if (root != null) {
            walk(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        return out;
    }

    /**
     * Depth-first in child order, returning the first view that is a Compose root; null means the
     * window holds no Compose content.
     */
    private static ViewRootForTest find(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewRootForTest found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order walk over the unmerged tree, so each child's text shows up as its own entry
     * instead of being merged into an ancestor.
     */
    private static void walk(SemanticsNode node, List<String> out) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            out.addAll(config.get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object text : config.get(SemanticsProperties.INSTANCE.getText())) {
                // Text values are AnnotatedString, and toString gives their plain characters.
                out.add(text.toString());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            walk(child, out);
        }
    }
}
