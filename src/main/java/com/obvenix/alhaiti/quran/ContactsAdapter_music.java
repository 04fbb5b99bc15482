/*
 * Puts a list of entries into a RecyclerView. onCreateViewHolder inflates row_music, and
 * onBindViewHolder copies the entry's name into that row's text. getItemCount reports the list
 * size. Each holder makes itself the click handler of its own row view and passes the row's
 * adapter position to the listener stored by setOnItemClickListener, so that listener has to be
 * set before the first click.
 */
package com.obvenix.alhaiti.quran;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter behind rec_list: one row per entry showing its name. A click on a row hands that row's
 * position to the listener.
 */
public class ContactsAdapter_music extends RecyclerView.Adapter<ContactsAdapter_music.MyViewHolder> {

    /**
     * The caller's list object is kept as is, so rows and the count follow that list's contents.
     */
    private ArrayList<Class_list_music> list;
    private Context context;
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onItemClick(int pos);
    }

    public ContactsAdapter_music(ArrayList<Class_list_music> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_music, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(list.get(position).name);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is the row's place in the current data, not the position it had
            // when it was bound.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
