// Stand-in for the AIHelp SDK: a support session was opened.
package net.aihelp.ui.listener;

public interface OnAIHelpSessionOpenCallback {
    void onAIHelpSessionOpened();
}
