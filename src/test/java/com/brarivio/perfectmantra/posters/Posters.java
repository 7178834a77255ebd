package com.brarivio.perfectmantra.posters;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z_DB;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the posters tests share: the state a registration leaves, and bounded waits. */
final class Posters {

    /** The preferences and the profile that a valid registration of software 203 or 204 leaves behind. */
    static void registered(String soft) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PerfectMitraFiles", Context.MODE_PRIVATE).edit()
                .putString("SOFTTYPEMAIN", soft).putString("SOFTTYPE", soft).commit();
        Z_DB.DConnection(app);
        Z_DB.AddProf(Z_DB.db, "1", "Asha Rao", "Insurance Advisor", "", "", "", "", "9876543210", "asha@mail.example", "");
        com.brarivio.perfectmantra.stub.StartApp.forgetStorageRoots();
    }

    /** Runs the main looper until the condition holds, for about ten seconds at most. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The row view at a position of a list, once its image has been loaded. */
    static View loadedRow(RecyclerView list, int position) throws InterruptedException {
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            return h != null && ((ImageView) h.itemView.findViewById(R.id.greeting_image)).getDrawable() instanceof BitmapDrawable;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
