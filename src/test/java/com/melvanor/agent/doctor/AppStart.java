package com.melvanor.agent.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.melvanor.agent.doctor.account.LoginActivity;
import com.melvanor.agent.doctor.account.SelectExpertActivity;
import com.melvanor.agent.doctor.account.SplashActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start, with Robolectric as the host (README: "Start"): the backend stand-in runs, the
 * launcher activity starts, and each screen the app itself opens next is followed. A PNG of each
 * screen goes to target/screens/. The taps, as a new user's: "skip" on the first-run guide, the
 * seeded doctor's phone and password on the login screen, the first studio on the studio choice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        BackendStub server = AppTestSupport.startBackend();
        // setup takes the activity through create, start and resume.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This runs what the splash posted to the main looper while starting.
        shadowOf(Looper.getMainLooper()).idle();
        int n = 0;
        StringBuilder chain = new StringBuilder();
        // The cap of ten ends a cycle of screens. The loop also ends when a screen starts nothing.
        while (screen != null && n < 10) {
            chain.append(n == 0 ? "" : " -> ").append(screen.getClass().getSimpleName());
            // Each screen is captured before it is tapped, with numbering from 1.
            snap(screen, ++n);
            View skip = screen.findViewById(R.id.btn_jump);
            // Skip is tapped only while visible. On a later start the guide is hidden and the
            // splash goes on by itself.
            if (screen instanceof SplashActivity && skip != null && skip.getVisibility() == View.VISIBLE) {
                skip.performClick();
            } else if (screen instanceof LoginActivity) {
                AppTestSupport.typeLogin((LoginActivity) screen, "13800000001", "doctor123");
            } else if (screen instanceof SelectExpertActivity) {
                RecyclerView list = (RecyclerView) screen.findViewById(R.id.my_expert);
                // Position 0 is a header and the last is a footer, so more than two items means at
                // least one studio, and position 1 is the first.
                AppTestSupport.await(() -> list.getAdapter().getItemCount() > 2 && list.findViewHolderForAdapterPosition(1) != null);
                // Same number, so this overwrites the first picture with the loaded list.
                snap(screen, n);
                list.findViewHolderForAdapterPosition(1).itemView.performClick();
            }
            // An effectively final copy for the lambda, since screen is reassigned.
            Activity current = screen;
            // The result is ignored: follow waits again for the next start.
            AppTestSupport.await(current::isFinishing);
            screen = AppTestSupport.follow(screen);
        }
        System.out.println("Screens: " + chain);
        server.stop();
    }

    private static void snap(Activity activity, int n) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap refuses zero sizes, so a view not yet laid out still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens", n + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Wrote " + out);
    }
}
