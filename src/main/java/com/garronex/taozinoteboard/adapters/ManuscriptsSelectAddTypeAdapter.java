/*
 * A RecyclerView adapter listing the content types that can be created. Row i shows names[i] from
 * the string array and, when tapped, passes TYPES[i] and i to ItemClick. The string array must
 * follow TYPES' order and have at least TYPES.length entries.
 */
package com.garronex.taozinoteboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;

import static com.garronex.taozinoteboard.bean.content.ContentHeadType.*;

/**
 * 文稿"新建"可选的类型, 名字依次取自 R.array.add_content_head_type_names
 */
public class ManuscriptsSelectAddTypeAdapter extends RecyclerView.Adapter {
    /**
     * The row order. names[i] must describe TYPES[i], so reordering one means reordering the
     * other. A shorter names array makes onBindViewHolder throw ArrayIndexOutOfBoundsException.
     */
    private static final ContentHeadType[] TYPES = {FAST_CREATE, NOTE_BOOK, FILE_FOLDER, DRAW_BOARD, SCENE, IMAGE, PASSWORD_BOOK, DIARY};
    private final LayoutInflater layoutInflater;
    private final String[] names;
    private final ItemClick itemClick;

    public ManuscriptsSelectAddTypeAdapter(Context context, ItemClick itemClick) {
        layoutInflater = LayoutInflater.from(context);
        names = context.getResources().getStringArray(R.array.add_content_head_type_names);
        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A plain anonymous holder is enough, because the row's root view is the only view used.
        return new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.adapter_select_add_type, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(names[position]);
        // The bind position is captured in the lambda, which is correct only while the fixed list
        // never shifts.
        holder.itemView.setOnClickListener(v -> itemClick.itemClick(TYPES[position], position));
    }

    @Override
    public int getItemCount() {
        // The count comes from TYPES, not names, so every type always gets a row.
        return TYPES.length;
    }

    public interface ItemClick {
        void itemClick(ContentHeadType contentHeadType, int positon);
    }
}
