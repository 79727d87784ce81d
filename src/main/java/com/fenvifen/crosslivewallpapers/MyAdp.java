/*
 * Feeds ListData rows into a list of label, image and radio button, with one row marked as
 * selected. The constructor reads the saved selection from the "myAppPrefs" file: the wallpaper
 * key for type 0, the "particleSprite" key for type 1. For type 0 it also reads an unlocked count
 * and dims the rows past it. Callers move the mark with setposition and read it with getposition.
 */
package com.fenvifen.crosslivewallpapers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdp extends BaseAdapter {
    ArrayList<ListData> arrlist = new ArrayList<ListData>();
    LayoutInflater inflater;
    Context context;
    SharedPreferences sp;
    SharedPreferences myPrefs;
    int selectedWallPosition = 0;
    int unlocked, type;

    public MyAdp(ArrayList<ListData> arrList, Context context, int type_) {
        this.arrlist = arrList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.sp = PreferenceManager.getDefaultSharedPreferences(context);

        myPrefs = this.context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
        // These preferences are stored as strings and parsed here; a value that is not a plain
        // integer throws NumberFormatException.
        unlocked = Integer.parseInt(myPrefs.getString(context.getResources().getString(R.string.key_lp_unlocked), "0"));
        type = type_;
        // Any type other than 0 or 1 keeps the selection at row 0.
        if (type == 0)
            selectedWallPosition = Integer.parseInt(
                    myPrefs.getString(context.getResources().getString(R.string.key_lp_wall), AppConstant.WALLPAPER_DEFAULT)
            );
        else if (type == 1)
            selectedWallPosition = Integer.parseInt(myPrefs.getString("particleSprite", AppConstant.SPRITE_DEFAULT));
    }

    @Override
    public int getCount() {
        return arrlist.size();
    }

    @Override
    public Object getItem(int position) {
        return arrlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewholder;
        // Rows are recycled: a new view gets a holder in its tag, and a reused one brings its
        // holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item, null);
            mViewholder = new MyViewHolder();
            convertView.setTag(mViewholder);
        } else {
            mViewholder = (MyViewHolder) convertView.getTag();
        }
        mViewholder.fname = convertView.findViewById(R.id.fname);
        mViewholder.photo = convertView.findViewById(R.id.photo);
        mViewholder.isSelect = convertView.findViewById(R.id.rbSelect);

        mViewholder.fname.setText(arrlist.get(position).getFname());
        mViewholder.photo.setImageResource(arrlist.get(position).getPhoto());
        if (type == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Rows from index UNLOCKED_START + unlocked onward are dimmed to alpha 20 of 255,
                // so with unlocked at 2 two more rows past UNLOCKED_START stay fully opaque.
                if (position >= AppConstant.UNLOCKED_START + unlocked)
                    (mViewholder.photo).setImageAlpha(20);
                else
                    (mViewholder.photo).setImageAlpha(255);
            } else {
                // setImageAlpha needs Jelly Bean, so older devices dim through setAlpha(int) on
                // the same 0 to 255 scale.
                if (position >= AppConstant.UNLOCKED_START + unlocked)
                    (mViewholder.photo).setAlpha(20);
                else
                    (mViewholder.photo).setAlpha(255);
            }
        }
        // Both branches are needed because a recycled view keeps the checked state of the row it
        // showed before.
        if (position == selectedWallPosition) {
            mViewholder.isSelect.setChecked(true);
        } else {
            mViewholder.isSelect.setChecked(false);
        }
        return convertView;
    }

    public void setposition(int i) {
        // Only the stored index changes; the mark moves when the list binds its rows again.
        selectedWallPosition = i;
    }

    public int getposition() {
        return selectedWallPosition;
    }

    class MyViewHolder {
        TextView fname;
        RadioButton isSelect;
        ImageView photo;
    }
}
