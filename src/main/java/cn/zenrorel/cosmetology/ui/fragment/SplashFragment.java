/*
 * Shows the splash screen: it inflates a layout, hides the action bar and, two seconds after each
 * resume, tells a RestStateCallback host that the splash has closed. Pausing cancels the pending
 * close, and the next resume starts a fresh two-second wait. Every back press returns true. Two
 * static helpers sit alongside: one makes an MD5 hex digest, the other downloads a URL into a temp
 * file in the cache.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.globalinterface.RestStateCallback;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.OnBackPressListener;

import com.trello.rxlifecycle.LifecycleTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 启动画面界面
 */

public class SplashFragment extends FragmentX implements OnBackPressListener {
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inVisiableActionBar();
        updateStarBar(R.color.main_white);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        return true;
    }

    /**
     * If the fragment is detached, getActivity returns null and fails the instanceof test, so
     * nothing is notified.
     */
    Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            Activity activity = getActivity();
            if (activity instanceof RestStateCallback) {
                ((RestStateCallback) activity).onSplashClosed();
            }
        }
    };

    /**
     * Hashes the string's bytes, taken in the platform default charset, with MD5 and returns
     * lowercase hex with two characters per byte. It returns an empty string if MD5 is
     * unavailable.
     */
    static String digest(String string) {
        String resultString = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] resultByte = digest.digest(string.getBytes());
            StringBuilder builder = new StringBuilder(resultByte.length * 2);
            for (byte b : resultByte) {
                // Integer.toHexString drops the leading zero, so the byte 0x0A gives "a" and needs
                // a "0" in front to become "0a".
                if ((b & 0xFF) < 0x10) builder.append("0");
                builder.append(Integer.toHexString(b & 0xFF));
            }
            resultString = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultString;
    }


    /**
     * Downloads the URL into a new temp file in the cache dir and returns that file. It returns
     * null on any response other than 200 or on any exception, and deletes a partly written file
     * in that case.
     */
    static File downloadFile(Context context, String urlString) {
        int count;
        File file = null;
        URL url;
        OutputStream out = null;
        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // Returning here still runs the finally block, so the connection is disconnected.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;

            int lengthOfFile = conn.getContentLength();
            in = conn.getInputStream();
            // The file name starts with "splash" and ends with the suffix "jpg_".
            file = File.createTempFile("splash", "jpg_", context.getCacheDir());
            out = new FileOutputStream(file);
            byte data[] = new byte[4096];
            long total = 0;
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((count = in.read(data)) != -1) {
                total += count;
                out.write(data, 0, count);
            }
            // Closing inside the try means a failed final write reaches the catch and deletes the
            // file; the close in finally then has no further effect.
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) file.delete();
            file = null;

        } finally {
            try {
                if (out != null) out.close();
                if (in != null) in.close();
            } catch (IOException ignore) {
            }
            if (conn != null)
                conn.disconnect();
        }
        return file;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules the close 2000 ms after each resume. onPause removes it, so a splash paused
        // before then does not close.
        getView().postDelayed(closeRunnable, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        getView().removeCallbacks(closeRunnable);
    }

    @Override
    public void visitError(int errorCode, String hint) {

    }

    @Override
    public LifecycleTransformer bindView() {
        return null;
    }
}
