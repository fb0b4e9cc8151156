/*
 * Binds each tracking record to a row with three texts: its description, its status and its time,
 * in the order of the list given. TraceHolder looks the views up once per row, and
 * onBindViewHolder only sets the texts.
 */
package com.ixdelin.mobile.module.order.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.models.ExpressInfo;

import java.util.List;

/**
 * The tracking records of a parcel, newest first: what happened, the parcel's status and when.
 */
public class ExpressListAdapter extends RecyclerView.Adapter<ExpressListAdapter.TraceHolder> {

    private List<ExpressInfo.Trace> traces;
    private Context context;

    public ExpressListAdapter(List<ExpressInfo.Trace> traces, Context context) {
        this.traces = traces;
        this.context = context;
    }

    @Override
    public TraceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TraceHolder(LayoutInflater.from(context).inflate(R.layout.morder_item_express, parent, false));
    }

    @Override
    public void onBindViewHolder(TraceHolder holder, int position) {
        // position runs from 0 to getItemCount() minus one, so traces is not null here.
        ExpressInfo.Trace trace = traces.get(position);
        holder.content.setText(trace.getContext());
        holder.status.setText(trace.getStatus());
        holder.time.setText(trace.getTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any records arrive.
        return traces == null ? 0 : traces.size();
    }

    /**
     * Caches the three text views, so rebinding a recycled row needs no findViewById calls.
     */
    static class TraceHolder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView status;
        final TextView time;

        TraceHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.express_content);
            status = (TextView) itemView.findViewById(R.id.express_status);
            time = (TextView) itemView.findViewById(R.id.express_time);
        }
    }
}
