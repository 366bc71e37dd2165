package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Progress of each final return step, 0 to 100 (100 = done). The keys are the ones the app sends
 * back when it completes a step ({"preview":100}, {"submission":100}).
 */
public class FinalReturnProgresses implements Serializable {
    @SerializedName(value = "basic")
    private int basicStepProgress;

    @SerializedName(value = "wizards")
    private int wizardsStepProgress;

    @SerializedName(value = "preview")
    private int previewStepProgress;

    @SerializedName(value = "submission")
    private int submissionStepProgress;

    @SerializedName(value = "after")
    private int afterStepProgress;

    public int getBasicStepProgress() {
        return basicStepProgress;
    }

    public int getWizardsStepProgress() {
        return wizardsStepProgress;
    }

    public int getPreviewStepProgress() {
        return previewStepProgress;
    }

    public int getSubmissionStepProgress() {
        return submissionStepProgress;
    }

    public int getAfterStepProgress() {
        return afterStepProgress;
    }
}
