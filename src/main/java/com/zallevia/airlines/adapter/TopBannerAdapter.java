/*
 * Supplies ViewPager pages for promotion banners, one page per PromotionData. instantiateItem
 * inflates top_banner_img, loads the thumbnail, wires a tap to open the event URL when one is set,
 * and adds the page to the container. The page view itself is returned as the key, which
 * isViewFromObject and destroyItem both rely on.
 */
package com.zallevia.airlines.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.androidquery.AQuery;
import com.zallevia.airlines.R;
import com.zallevia.airlines.data.PromotionData;

import java.util.ArrayList;

public class TopBannerAdapter extends PagerAdapter{
    private Context context;

    private ArrayList<PromotionData> banner_data;  // 하위 화면에 표시될 이미지와 그러한 이미지의 개수를 나타내는 array

    public TopBannerAdapter(Context context, ArrayList<PromotionData> data){
        this.context = context;
        this.banner_data = data;
    }

    @Override
    public int getCount() {
        return banner_data.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the root of top_banner_img is a LinearLayout, since the key passed here
        // is the view that instantiateItem returned.
        container.removeView((LinearLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        // 해당 포지션의 데이터를 가져온다
        final PromotionData data = banner_data.get(position);

        // 하위 화면을 상위 화면에 뿌려줄 Inflater Instance를 생성한다.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and added manually below, because PagerAdapter expects
        // instantiateItem to add its own page.
        View itemView = layoutInflater.inflate(R.layout.top_banner_img, container, false);

        ImageView img_banner = itemView.findViewById(R.id.img_banner);

        final AQuery aq = new AQuery(context);
        // RATIO_PRESERVE keeps the thumbnail's aspect ratio. Caching and fade-in match the ticket
        // card's image loading.
        aq.id(img_banner).image(data.getStrThumbnail(), true, true, 0, 0, null, AQuery.FADE_IN, AQuery.RATIO_PRESERVE);

        img_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty event URL, a tap does nothing.
                if(data.getStrEventUrl().length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(data.getStrEventUrl()));
                    img_banner.getContext().startActivity(intent);
                }
            }
        });

        // ViewPager에 add 해준다.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // 뷰와 객체 관계를 비교해주어야 한다.
        return (view == object);
    }
}
