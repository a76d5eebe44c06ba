/*
 * Shows image thumbnails in a grid and lets the user tap a thumbnail to select it or clear its
 * selection. Each bind loads the bitmap through a BitmapCache, and imageCallback only sets it if
 * the ImageView still carries the same path tag. Selection state is kept in three places that
 * change together: the item's isSelected flag, the running selectedCount and selectedImagePaths.
 * Each change reports the new count through the optional TextCallback. New selections are allowed
 * only while Bimp.paths.size() plus selectedCount is under 6. At or above 6 the user can still
 * clear a selection, but a tap on an unselected cell sends message 0 to the handler passed to the
 * constructor.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ImageItem;
import com.lornenex.sporteducation.utils.Bimp;
import com.lornenex.sporteducation.utils.BitmapCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
    /**
     * Stays null until setTextCallback is called, so every count notification checks for null
     * first.
     */
    private TextCallback textcallback = null;
    final String className=getClass().getSimpleName();
    List<ImageItem> imageItems;
    Activity activity;
    BitmapCache bitmapCache;
    private Handler handler;
    /**
     * Maps each selected image path to itself, so it works as a set: selecting the same path twice
     * keeps a single entry.
     */
    public Map<String,String>selectedImagePaths=new HashMap<>();
    public ImageGridAdapter(Activity activity, List<ImageItem> imageItems, Handler handler) {
        this.activity = activity;
        this.imageItems = imageItems;
        bitmapCache = new BitmapCache();
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid rather than throwing.
        if(imageItems!=null){
            return imageItems.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, so callers must read imageItems themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setTextCallback(TextCallback listener) {
        textcallback = listener;
    }

    public interface TextCallback {
        public void onCountChanged(int count);
    }

    /**
     * Counts only the selections made by taps in this adapter. It starts at 0 even if some items
     * arrive with isSelected already true.
     */
    private int selectedCount=0;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {//position索引，getView方法得到此位置对应的子view
        Holder holder;

        // The layout is inflated and its views looked up only for a new row; a recycled row gets
        // its cached Holder back from the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(activity, R.layout.item_image_grid, null);

            holder.setImage((ImageView) convertView.findViewById(R.id.image));
            holder.setSelectedIcon((ImageView) convertView.findViewById(R.id.isselected));
            holder.setText((TextView) convertView.findViewById(R.id.item_image_grid_text));

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ImageItem item = imageItems.get(position);
        String imagePath = item.imagePath;
        // The tag lets imageCallback drop a bitmap that arrives after this recycled view has been
        // rebound to another path.
        holder.getImage().setTag(imagePath);//使此控件与指定的数据（路径）一一对应
        bitmapCache.loadImage(holder.getImage(), item.thumbnailPath, item.imagePath, imageCallback);

        // Both branches set the icon and background, because a recycled view still shows whatever
        // the previous row left there.
        if (item.isSelected) {
            holder.getSelectedIcon().setImageResource(R.drawable.icon_data_select);
            holder.getText().setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            // Passing -1 as the resource here removes the check icon from a cell that is not
            // selected.
            holder.getSelectedIcon().setImageResource(-1);
            holder.getText().setBackgroundColor(Color.TRANSPARENT);
        }

        // A fresh listener is set on every bind so that position, item and holder all refer to
        // this row.
        holder.getImage().setOnClickListener(new View.OnClickListener() {
            //position索引，final局部变量只读不可改，View.OnClickListener监听点击事件，setOnClickListener监听点击到的对象
            @Override
            public void onClick(View v) {//点击哪一个view，返回哪一个view
                String ImagePath=imageItems.get(position).imagePath;//点击时获取当前条目的图片路径

                // 已有图片与本次选中的合计最多6张
                if(Bimp.paths.size()+getSelectedCount() < 6){

                    // Keeps the state from before the toggle, so the branch below acts on the old
                    // value: a tap on an unselected cell takes the first branch.
                    boolean isSelected=item.isSelected;
                    item.isSelected = !item.isSelected;


                    if (!isSelected) {//点一次选中了，颜色改变了
                        holder.getSelectedIcon().setImageResource(R.drawable.icon_data_select);//显示选中图标
                        holder.getText().setBackgroundResource(R.drawable.bgd_relatly_line);//显示遮罩
                        selectedCount++;

                        if (textcallback != null) {
                            textcallback.onCountChanged(selectedCount);//通知选中数量变化
                        }
                        selectedImagePaths.put(ImagePath,ImagePath);//以路径为键添加一个键值对
                    } else if (isSelected) {//点两次取消选中，颜色择复原
                        holder.getSelectedIcon().setImageResource(-1);
                        holder.getText().setBackgroundColor(Color.TRANSPARENT);
                        selectedCount--;
                        if (textcallback != null) {
                            textcallback.onCountChanged(selectedCount);//通知选中数量变化
                        }
                        selectedImagePaths.remove(ImagePath);//移除一个字典对象
                    }
                }else if(Bimp.paths.size()+getSelectedCount() >= 6){
                    boolean isSelected=item.isSelected;
                    if (isSelected) {//已达上限时仍可取消选中
                        item.isSelected = !isSelected;
                        holder.getSelectedIcon().setImageResource(-1);
                        holder.getText().setBackgroundColor(Color.TRANSPARENT);
                        selectedCount--;
                        if (textcallback != null) {
                            textcallback.onCountChanged(selectedCount);//通知选中数量变化
                        }

                        selectedImagePaths.remove(ImagePath);//移除一个字典对象
                    } else {
                        // The message has what = 0 and is sent to the constructor's handler, which
                        // decides how to tell the user the limit was reached.
                        Message.obtain(getHandler(), 0).sendToTarget();//超出数量时通知handler
                    }
                }
            }
        });
        return convertView;
    }



    BitmapCache.ImageCallback imageCallback = new BitmapCache.ImageCallback() {
        @Override
        public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView != null&&bitmap!=null) {
                String path = (String) params[0];
                // Compares params[0] with the path tag set in getView; if the view was rebound to
                // another path, the stale bitmap is not shown.
                if (path != null && path.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    LogUtils.error(className,"callback, bmp not match");
                }
            } else {
                LogUtils.error(className,"callback, bmp null");
            }
        }
    };

    class Holder {
        private ImageView image;//gridview的控件
        private ImageView selectedIcon;
        private TextView text;

        private ImageView getImage() {
            return image;
        }

        private void setImage(ImageView image) {
            this.image = image;
        }

        private ImageView getSelectedIcon() {
            return selectedIcon;
        }

        private void setSelectedIcon(ImageView selectedIcon) {
            this.selectedIcon = selectedIcon;
        }


        private TextView getText() {
            return text;
        }

        private void setText(TextView text) {
            this.text = text;
        }
    }


    private int getSelectedCount() {
        return selectedCount;
    }

    private Handler getHandler() {
        return handler;
    }

}
