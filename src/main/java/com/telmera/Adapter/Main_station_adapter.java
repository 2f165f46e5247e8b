/*
 * Fills a RecyclerView with rows inflated from row_station, each showing a station's name and
 * short description. onCreateViewHolder inflates a row, and the holder looks up its two text views
 * once so that later binds only set text. onBindViewHolder picks the list entry by position and
 * then that entry's station at the same position.
 */
package com.telmera.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmera.Model.ModelTelmeRa;
import com.telmera.Model.Station;
import com.telmera.R;

import java.util.List;

/**
 * A row per list entry. Every entry is the same parsed model, so row N shows its station N.
 */
public class Main_station_adapter extends RecyclerView.Adapter<Main_station_adapter.MyViewHolder> {

    private Context mContext;
    private List<ModelTelmeRa> rapList;

    public Main_station_adapter(Context mContext, List<ModelTelmeRa> rapList) {
        this.mContext = mContext;
        this.rapList = rapList;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name, txt_desc;

        MyViewHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.txt_station_name);
            txt_desc = view.findViewById(R.id.txt_station_desc);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_station, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Row N needs entry N's station list to hold at least N+1 stations; a shorter list makes
        // this get throw.
        Station station = rapList.get(position).getStation().get(position);
        holder.txt_name.setText(station.getName());
        holder.txt_desc.setText(station.getDesc());
    }

    @Override
    public int getItemCount() {
        // The row count is the number of entries in the list, not the number of stations inside
        // any entry.
        return rapList.size();
    }
}
