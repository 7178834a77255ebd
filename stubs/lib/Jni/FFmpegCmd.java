// Stand-in for EpMedia's Jni.FFmpegCmd (the EpMedia library and its native FFmpeg are not served by Maven
// here). exec runs on the calling thread, as the library's does; it renders nothing: it copies the first
// input ("-i") to the output path (the last argument) and reports success, or failure if that copy fails.
package Jni;

import VideoHandle.OnEditorListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FFmpegCmd {

    public static void exec(String[] cmds, long duration, OnEditorListener listener) {
        String input = null;
        for (int i = 0; i < cmds.length - 1; i++) {
            if (cmds[i].equals("-i")) {
                input = cmds[i + 1];
                break;
            }
        }
        File output = new File(cmds[cmds.length - 1]);
        if (input == null) {
            listener.onFailure();
            return;
        }
        output.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            listener.onFailure();
            return;
        }
        listener.onProgress(100f);
        listener.onSuccess();
    }
}
