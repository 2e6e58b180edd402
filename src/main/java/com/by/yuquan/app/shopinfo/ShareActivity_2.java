/*
 * Shows a goods fetched by the "id" extra, lets the user pick which of its images to keep, and
 * builds a share text from the name and prices plus the parts whose boxes are checked. The images
 * list and the chosen list share indexes: show fills both, the adapter and the select-all box flip
 * entries of chosen, and showChosen recounts and redraws after each change. shareText reads the
 * visibility of the four part layouts, so the boxes act on the text through
 * onCheckBoxCheckedChanged. The text is sent to an app by package, copied, or copied after the
 * chosen images are downloaded on a background thread.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分享: the goods of the "id" extra, its images to choose and the share text built from the goods
 * and the four boxes (earnings, address, password, recommendation), sent to WeChat or QQ, copied
 * or saved.
 */
public class ShareActivity_2 extends BaseActivity {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_before_price)
    TextView tv_before_price;
    @BindView(R.id.tv_after_price)
    TextView tv_after_price;
    @BindView(R.id.tishi)
    TextView tishi;
    @BindView(R.id.coupon_money_txt)
    TextView coupon_money_txt;
    @BindView(R.id.top_coupon_money_layout)
    RelativeLayout top_coupon_money_layout;
    @BindView(R.id.zaisheng_left_txt)
    TextView zaisheng_left_txt;
    @BindView(R.id.zaisheng_txt)
    TextView zaisheng_txt;
    @BindView(R.id.cope_tkl)
    Button cope_tkl;
    @BindView(R.id.downloadpath_left_txt)
    TextView downloadpath_left_txt;
    @BindView(R.id.downloadpath_txt)
    TextView downloadpath_txt;
    @BindView(R.id.show_path_box_layout)
    LinearLayout show_path_box_layout;
    @BindView(R.id.lingquan_txt)
    TextView lingquan_txt;
    @BindView(R.id.tuijian_txt)
    TextView tuijian_txt;
    @BindView(R.id.zaisheng_layout)
    LinearLayout zaisheng_layout;
    @BindView(R.id.downloadpath_layout)
    LinearLayout downloadpath_layout;
    @BindView(R.id.tishi_layout)
    LinearLayout tishi_layout;
    @BindView(R.id.tuijian_layout)
    LinearLayout tuijian_layout;
    @BindView(R.id.quanxuan_layout)
    LinearLayout quanxuan_layout;
    @BindView(R.id.quanxuan_box)
    CheckBox quanxuan_box;
    @BindView(R.id.scrollview_layout)
    ScrollView scrollview_layout;
    @BindView(R.id.tkl_checkbox_layout)
    LinearLayout tkl_checkbox_layout;
    @BindView(R.id.show_tjwa_box_layout)
    LinearLayout show_tjwa_box_layout;
    @BindView(R.id.selectImg_txt)
    TextView selectImg_txt;

    /**
     * Goods id from the intent. It is protected so the subclass's auto-send rows can pass it on.
     */
    protected String id;
    /**
     * Image urls and their chosen flags. Both grow only in show and keep the same length, so index
     * i of one matches index i of the other.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<Boolean> chosen = new ArrayList<>();
    /**
     * Detail data once loaded. It is null until then, which makes shareText return an empty
     * string.
     */
    private HashMap goods;
    /**
     * Created on the main thread in onCreate, so the save thread can post its toast back through
     * it.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_2);
        unbinder = ButterKnife.bind(this);
        setTitleName("创建分享");
        handler = new Handler();
        id = getIntent().getStringExtra("id");
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(new ImageAdapter());
        // Select-all sets every flag to the box's new state and redraws. Before the images arrive
        // the loop does nothing, and showChosen leaves the box unchecked because it needs a count
        // above zero.
        quanxuan_box.setOnClickListener(v -> {
            for (int i = 0; i < chosen.size(); i++) {
                chosen.set(i, quanxuan_box.isChecked());
            }
            showChosen();
        });
        // On success the answer's data map goes to show; on failure the server's msg is toasted.
        MySelfService.getInstance(this).getGoodsDetail(id, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                show((HashMap) hashMap.get("data"));
            }

            @Override
            public void fail(HashMap hashMap) {
                ToastUtils.showCenter(ShareActivity_2.this, String.valueOf(hashMap.get("msg")));
            }
        }, this));
    }

    private void show(HashMap goods) {
        this.goods = goods;
        title.setText(String.valueOf(goods.get("name")));
        tv_before_price.setText("原价¥" + goods.get("price"));
        tv_after_price.setText("券后价¥" + goods.get("coupon_price"));
        coupon_money_txt.setText(goods.get("coupon") + "元券");
        // The coupon banner hides only when the coupon value prints exactly as "0".
        top_coupon_money_layout.setVisibility("0".equals(String.valueOf(goods.get("coupon"))) ? View.GONE : View.VISIBLE);
        zaisheng_txt.setText("¥" + goods.get("earn"));
        downloadpath_txt.setText(String.valueOf(goods.get("share_url")));
        lingquan_txt.setText(String.valueOf(goods.get("tkl")));
        tuijian_txt.setText(String.valueOf(goods.get("description")));
        // Appends the urls and marks every image chosen at first. For example, three urls give
        // chosen [true, true, true] and the label 已选3张. The cast requires images to be an
        // ArrayList of strings.
        images.addAll((ArrayList<String>) goods.get("images"));
        for (int i = 0; i < images.size(); i++) {
            chosen.add(true);
        }
        showChosen();
    }

    /**
     * Counts the true flags, updates the label, ticks select-all only when every image is chosen
     * and there is at least one, then refreshes the strip and the preview. For example, flags
     * [true, false, true] give a count of 2 and leave the box unticked.
     */
    private void showChosen() {
        int count = 0;
        for (boolean one : chosen) {
            count += one ? 1 : 0;
        }
        selectImg_txt.setText("已选" + count + "张");
        quanxuan_box.setChecked(count == chosen.size() && count > 0);
        listView.getAdapter().notifyDataSetChanged();
        tishi.setText(shareText());
    }

    /**
     * The goods' name and prices, then each part whose box is checked.
     */
    String shareText() {
        if (goods == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(String.valueOf(goods.get("name")))
                .append("\n【原价】¥").append(goods.get("price"))
                .append("\n【券后价】¥").append(goods.get("coupon_price"));
        // Each part is added only while its layout is visible, so the text follows the boxes. The
        // earnings and address rows take their titles from their left views, giving lines of the
        // form 【title】value.
        if (zaisheng_layout.getVisibility() == View.VISIBLE) {
            text.append("\n【").append(zaisheng_left_txt.getText()).append("】").append(zaisheng_txt.getText());
        }
        if (downloadpath_layout.getVisibility() == View.VISIBLE) {
            text.append("\n【").append(downloadpath_left_txt.getText()).append("】").append(downloadpath_txt.getText());
        }
        if (tishi_layout.getVisibility() == View.VISIBLE) {
            text.append("\n【口令】").append(lingquan_txt.getText());
        }
        if (tuijian_layout.getVisibility() == View.VISIBLE) {
            text.append("\n【推荐】").append(tuijian_txt.getText());
        }
        return text.toString();
    }

    /**
     * A box shows or hides its part of the share text.
     */
    @OnCheckedChanged({R.id.show_shouyi_box, R.id.show_path_box, R.id.show_tkl_box, R.id.show_tjwa_box})
    public void onCheckBoxCheckedChanged(CompoundButton view, boolean checked) {
        // Checked shows the part's layout and unchecked sets it to GONE, which shareText treats as
        // left out. The preview is rebuilt after any of the four boxes changes.
        int visibility = checked ? View.VISIBLE : View.GONE;
        switch (view.getId()) {
            case R.id.show_shouyi_box:
                zaisheng_layout.setVisibility(visibility);
                break;
            case R.id.show_path_box:
                downloadpath_layout.setVisibility(visibility);
                break;
            case R.id.show_tkl_box:
                tishi_layout.setVisibility(visibility);
                break;
            case R.id.show_tjwa_box:
                tuijian_layout.setVisibility(visibility);
                break;
        }
        tishi.setText(shareText());
    }

    /**
     * Replaces the primary clip with plain text labelled "text".
     */
    private void copy(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    @OnClick(R.id.cope_tkl)
    public void cope_tkl() {
        // Copies the whole share text as the preview currently shows it.
        copy(shareText());
        ToastUtils.showCenter(this, "复制成功");
    }

    @OnClick(R.id.copy_wenan_button)
    public void onFuzhiClick() {
        // Copies only the recommendation text, without the name, prices or other parts.
        copy(tuijian_txt.getText().toString());
        ToastUtils.showCenter(this, "文案已复制");
    }

    @OnClick({R.id.bc_layout, R.id.pyq_layout, R.id.weinxin_layout, R.id.qq_layout, R.id.qqkongjian_layout, R.id.down_copy_wenan_layout})
    public void shareLayoutClick(View view) {
        // Goes on only when ClickUtils.isFastClick() returns true; this one check covers every
        // share row.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Both rows send the same intent to the same package.
            case R.id.weinxin_layout:
            case R.id.pyq_layout:
                send("com.tencent.mm");
                break;
            case R.id.qq_layout:
                send("com.tencent.mobileqq");
                break;
            case R.id.qqkongjian_layout:
                send("com.qzone");
                break;
            case R.id.bc_layout:
                saveImages(false);
                break;
            case R.id.down_copy_wenan_layout:
                saveImages(true);
                break;
        }
    }

    private void send(String app) {
        // Sends only the text, no images, as an ACTION_SEND limited to the given package. If no
        // activity in that package matches, startActivity throws and a toast reports that the app
        // is not installed.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText()).setPackage(app);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showCenter(this, "未安装该应用");
        }
    }

    /**
     * Stores the chosen images in the app's pictures folder; with copy, the share text is copied
     * too.
     */
    private void saveImages(final boolean copy) {
        // Collects the urls whose flag is set, in list order. With none chosen it toasts and
        // returns before any thread starts.
        final ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (chosen.get(i)) {
                urls.add(images.get(i));
            }
        }
        if (urls.isEmpty()) {
            ToastUtils.showCenter(this, "请选择图片");
            return;
        }
        final File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The downloads run on a new thread because network reads are not allowed on the main
        // thread. Files are named from the goods id and the 1-based position among the chosen
        // urls: goods 42 with two chosen images gives goods_42_1.png and goods_42_2.png, and
        // saving again overwrites them.
        new Thread(() -> {
            int saved = 0;
            for (int i = 0; i < urls.size(); i++) {
                try (InputStream in = new URL(urls.get(i)).openStream();
                     OutputStream out = new FileOutputStream(new File(folder, "goods_" + id + "_" + (i + 1) + ".png"))) {
                    byte[] buffer = new byte[4096];
                    // Copies in 4096-byte chunks until read stops returning bytes. A url that
                    // throws is logged and skipped, so saved counts only the files written without
                    // error.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    saved++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Effectively final copy of the counter for the lambda. The optional copy and the
            // toast run on the main thread through handler.
            final int count = saved;
            handler.post(() -> {
                if (copy) {
                    copy(shareText());
                }
                ToastUtils.showCenter(this, "已保存" + count + "张图片" + (copy ? "，文案已复制" : ""));
            });
        }).start();
    }

    /**
     * Horizontal strip of the images with a check box on each. It reads images and chosen
     * directly, so the notifyDataSetChanged in showChosen redraws it.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_image_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Loads the url into the image with Glide, falling back to the logo resource on error.
            Glide.with(ShareActivity_2.this).load(images.get(position)).error(R.mipmap.logo).into(holder.image);
            holder.check.setChecked(chosen.get(position));
            // The listener is set on every bind and looks up the position at click time with
            // getAdapterPosition, so a recycled holder writes the flag of the row it currently
            // shows.
            holder.check.setOnClickListener(v -> {
                chosen.set(holder.getAdapterPosition(), holder.check.isChecked());
                showChosen();
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final CheckBox check;

            ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.share_img);
                check = itemView.findViewById(R.id.share_check);
            }
        }
    }

    /**
     * Left empty; this screen handles its clicks through the ButterKnife bindings and the
     * listeners set in onCreate.
     */
    @Override
    public void onClick(View v) {
    }
}
