/*
 * Shows a dialog that lists the terms-of-service strings one per row in a vertical RecyclerView,
 * and closes it when the accept area is tapped. show is static and builds a fresh Dialog on each
 * call, keeping no state between calls. PolicyAdapter holds the string array and binds
 * items[position] into each row's TextView. The view holder looks that TextView up once, when a
 * row view is created, so rebinding a recycled row does not search the view tree again.
 */
package c.f.a.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.id.LayoutIds;
import app.resources.id.LegalResources;
import app.resources.id.ViewIds;

public class PolicyDialog {

    public static void show(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Dimmed to 70 percent behind the dialog.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(0.7f);
        // A transparent window, so the layout's own background is what shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(LayoutIds.policy_dialog);

        RecyclerView recyclerView = dialog.findViewById(ViewIds.policiesRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The string array is read from resources once, when the dialog opens; the adapter's row
        // count is its length, so three strings give three rows.
        recyclerView.setAdapter(new PolicyAdapter(context.getResources().getStringArray(LegalResources.terms_of_service)));

        // The accept control is a RelativeLayout, not a button; any View can take a click
        // listener.
        RelativeLayout acceptBtn = dialog.findViewById(ViewIds.acceptButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static class PolicyAdapter extends RecyclerView.Adapter<PolicyAdapter.PolicyViewHolder> {
        String[] items;

        public PolicyAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // An empty array gives zero rows, and the dialog still shows with its accept control.
            return items.length;
        }

        @Override
        public void onBindViewHolder(PolicyViewHolder holder, int position) {
            holder.textView.setText(items[position]);
        }

        @Override
        public PolicyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false lets the row take its layout params from
            // the parent, while RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_item_privacy_policy, parent, false);
            return new PolicyViewHolder(view);
        }

        public class PolicyViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            public PolicyViewHolder(View view) {
                super(view);
                textView = view.findViewById(ViewIds.tv_item);
            }
        }
    }


}
