/*
 * Shows every name in EmotionUtils' emoji map as a grid of thumbnails. The constructor copies the
 * map's keys into a list and hands it to the base adapter. Each cell is a ThumbnailView built in
 * code with 10dp vertical padding, and convert looks up the drawable by name.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jalsatro.chinahxmedia.com.assit.EmotionUtils;
import jalsatro.chinahxmedia.com.view.ThumbnailView;

import com.cynovia.utils.DisplayUtils;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public class EmotionAdapter extends BaseRecyclerAdapter<String> {
  
  final ArrayList<String> emotionNames = new ArrayList<>();

  public EmotionAdapter(Context context) {
    super(context);
    
    // The list follows the map's key iteration order, so the grid order depends on the map type
    // EmotionUtils returns.
    for (String emojiName : EmotionUtils.getEmojiMap().keySet()) {
      emotionNames.add(emojiName);
    }
    setItems(emotionNames); 
  }
  
  @Override
  public View onCreateItemView(ViewGroup parent, int viewType) {
    ThumbnailView imageView = new ThumbnailView(getContext());
    final int padding = (int) DisplayUtils.dp2px(getContext(), 10);
    imageView.setPadding(0, padding, 0, padding);
    imageView.setScaleType(ImageView.ScaleType.CENTER);
    return imageView;
  }

  @Override
  public void convert(RecyclerViewHolder holder, String item, int position) {
    final ThumbnailView image = (ThumbnailView) holder.itemView;
    Integer resId = EmotionUtils.getImgByName(item);
    // -1 is the lookup's "not found" value. In that case no image resource is set on the cell.
    if (resId != -1) {
      image.setImageResource(resId);
    }
  }
}
