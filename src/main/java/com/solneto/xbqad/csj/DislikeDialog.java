/*
 * Builds a dislike dialog for one ad from its DislikeInfo. onCreate lays out a vertical list of
 * tappable text rows: one per filter word, then a last row for the ad's personalization prompt.
 * Each row dismisses the dialog before calling its listener. Both listeners are optional and are
 * read only when a row is tapped.
 */
package com.solneto.xbqad.csj;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/**
 * A custom dislike dialog: one entry per filter word of the ad, then the "why this ad" entry.
 * Picking an entry closes the dialog.
 */
public final class DislikeDialog extends TTDislikeDialogAbstract {
    private final DislikeInfo dislikeInfo;
    /**
     * Both listeners are read at click time rather than in onCreate, so setting them after show
     * still works. If a listener is null, the tap only closes the dialog.
     */
    private DislikeItemListener dislikeItemListener;
    private PersonalizationPromptCallback personalizationPromptCallback;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
    }

    public void setDislikeItemListener(DislikeItemListener listener) {
        this.dislikeItemListener = listener;
    }

    public void setPersonalizationPromptCallback(PersonalizationPromptCallback callback) {
        this.personalizationPromptCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Rows follow the order of getFilterWords, and an empty list leaves only the prompt row.
        // The loop variable is final so that each click listener keeps its own word.
        for (final FilterWord filterWord : dislikeInfo.getFilterWords()) {
            list.addView(entry(filterWord.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the dialog is already closing when the listener runs.
                    dismiss();
                    if (dislikeItemListener != null) {
                        dislikeItemListener.onItemClick(filterWord);
                    }
                }
            }));
        }
        list.addView(entry("为什么看到此广告", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (personalizationPromptCallback != null) {
                    personalizationPromptCallback.onPersonalizationPrompt(dislikeInfo.getPersonalizationPrompt());
                }
            }
        }));
        setContentView(list);
    }

    private TextView entry(String text, View.OnClickListener onClick) {
        TextView entry = new TextView(getContext());
        // Converts 12 dp of padding to pixels. At density 2.0 this is 24 px. The cast truncates,
        // so density 1.5 gives 18 and density 1.33 gives 15.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        entry.setPadding(padding, padding, padding, padding);
        entry.setText(text);
        entry.setOnClickListener(onClick);
        return entry;
    }

    public interface DislikeItemListener {
        void onItemClick(FilterWord filterWord);
    }

    public interface PersonalizationPromptCallback {
        void onPersonalizationPrompt(PersonalizationPrompt personalizationPrompt);
    }
}
