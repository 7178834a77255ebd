// Stand-in for EpMedia's VideoHandle.OnEditorListener (the EpMedia library is not served by Maven here):
// the callback that FFmpegCmd.exec reports to.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
