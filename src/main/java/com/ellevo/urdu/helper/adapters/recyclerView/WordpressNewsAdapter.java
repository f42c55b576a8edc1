/*
 * Adapts a diffed list of WPItem posts to RecyclerView rows in one of three layouts chosen by
 * viewStyle, plus ad placeholder rows for items whose id equals adViewType. onCreateViewHolder
 * picks the layout from viewType and viewStyle, and onBindViewHolder dispatches on the binding
 * class it finds in the holder, so the two must stay in step. Binding fills the data-binding
 * variables, sets the video icon from the post type, asks the saved repository for the favourite
 * state, attaches click listeners and, in the full and grid layouts, preloads images for rows just
 * ahead. The like and dislike toggles flip the item's flag, then hand the item to the fragment
 * reached through the listener.
 */
package com.ellevo.urdu.helper.adapters.recyclerView;

import app.ui.FragmentNewsClickAction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.science.news.R;

import listeners.WordpressNewsItemClickListenerInterface;

import com.bumptech.glide.Glide;
import com.ellevo.urdu.helper.ads.manager.AdsRecyclerHelper;
import com.ellevo.urdu.helper.enums.ads.AdType;
import com.ellevo.urdu.helper.enums.wordpress.postMeta.PostMetaCategoryEnum;
import com.ellevo.urdu.helper.koin.DIComponent;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem;
import com.ellevo.urdu.ui.fragments.home.dynamic.FragmentDynamic;
import com.ellevo.urdu.ui.fragments.home.search.FragmentSearch;
import com.ellevo.urdu.ui.fragments.home.wordpress.FragmentWordpress;

import java.util.Objects;

import databinding.AdPlaceholderBinding;
import databinding.ListItemWordpressNewsBinding;
import databinding.ListItemWordpressNewsSmallBinding;
import databinding.ListItemWordpressNewsSmallestBinding;

import recycler.WordpressNewsActionClickListener;
import recycler.WordpressNewsDiffCallback;
import recycler.WordpressNewsViewHolder;

public final class WordpressNewsAdapter extends ListAdapter<WPItem, RecyclerView.ViewHolder> {

    public final AdsRecyclerHelper adsHelper;
    public final int viewStyle;
    public final WordpressNewsItemClickListenerInterface listener;
    public final boolean showActions;
    public final String sourceTag;
    public final DIComponent diComponent;
    public final int adViewType;
    public int lastPosition;
    public int pendingCount;
    // The favourite icon colours, resolved by the first row that needs them
    public int favColor;
    public int unfavColor;

    public static final WordpressNewsDiffCallback DIFF_CALLBACK = new WordpressNewsDiffCallback();

    public WordpressNewsAdapter(AdsRecyclerHelper adsHelper, int viewStyle,
            WordpressNewsItemClickListenerInterface onWordpressNewsItemClickListener, boolean showActions,
            String sourceTag) {
        super(DIFF_CALLBACK);
        this.adsHelper = adsHelper;
        this.viewStyle = viewStyle;
        this.listener = onWordpressNewsItemClickListener;
        this.showActions = showActions;
        this.sourceTag = sourceTag;
        this.diComponent = new DIComponent();
        // Items whose id equals this value are ad slots. getItemViewType returns it as their view type, and
        // onCreateViewHolder inflates the ad placeholder for it.
        this.adViewType = 500000;
    }

    // Ad placeholder items share one view type; every other item uses its position
    @Override
    public final int getItemViewType(final int position) {
        if (getCurrentList().get(position).getId() == this.adViewType) {
            return this.adViewType;
        }
        return position;
    }

    /**
     * Binds by binding class, so these branches must match what onCreateViewHolder inflates: grid for viewStyle 0,
     * item layout for 2, full layout for any other value.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WPItem item = getItem(position);
        // Every holder comes from onCreateViewHolder, which only builds WordpressNewsViewHolder,
        // so this cast holds for all rows, ads included.
        ViewBinding viewBinding = ((WordpressNewsViewHolder) holder).binding;

        if (viewBinding instanceof ListItemWordpressNewsSmallestBinding) {
            ListItemWordpressNewsSmallestBinding binding = (ListItemWordpressNewsSmallestBinding) viewBinding;
            String myPostType = item.getMy_post_type();
            // An absent or empty post type hides the video icon.
            if (myPostType == null || myPostType.length() == 0) {
                binding.ivVideo.setVisibility(View.GONE);
            } else if (Objects.equals(item.getMy_post_type(), "wpyt") || Objects.equals(item.getMy_post_type(), "wpyt_ext")) {
                // Only "wpyt" and "wpyt_ext" show the icon here; any other non-empty type falls
                // through to the else and hides it.
                binding.ivVideo.setVisibility(View.VISIBLE);
            } else {
                binding.ivVideo.setVisibility(View.GONE);
            }
            // The saved-state lookup is keyed by the numeric id turned into a string, and its
            // answer goes to WordpressNewsItemFavourite, which holds this adapter and binding,
            // rather than being applied in this method.
            this.diComponent.getSavedRepository().getSavedId(String.valueOf(item.getId()), new WordpressNewsItemFavourite(this, binding));
            binding.setItem(item);
            binding.setSourceTag(this.sourceTag);
            binding.setShowActions(this.showActions);
            binding.setItemId(item.getItemId());
            binding.setListener(this.listener);
            // Each layout passes its own codes to the shared action listener: 0 and 1 for like and
            // dislike here, 2 and 3 in the full layout.
            binding.btnLike.setOnClickListener(new WordpressNewsActionClickListener(item, this, 0));
            binding.btnDislike.setOnClickListener(new WordpressNewsActionClickListener(item, this, 1));
            // The first argument tells the row click listener which layout fired it: 1 here, 2 for
            // the full layout, 3 for the grid.
            binding.itemContainer.setOnClickListener(new NewsItemClickListener(1, this, binding, item));
        } else if (viewBinding instanceof ListItemWordpressNewsBinding) {
            ListItemWordpressNewsBinding binding = (ListItemWordpressNewsBinding) viewBinding;
            String myPostType = item.getMy_post_type();
            if (myPostType == null || myPostType.length() == 0) {
                binding.ivVideo.setVisibility(View.GONE);
            } else if (Objects.equals(item.getMy_post_type(), "wpyt") || Objects.equals(item.getMy_post_type(), "wpyt_ext")) {
                binding.ivVideo.setVisibility(View.VISIBLE);
            } else {
                binding.ivVideo.setVisibility(View.GONE);
            }
            // Same lookup as the smallest layout, but the result goes to WordpressNewsFavourite
            // with this layout's binding.
            this.diComponent.getSavedRepository().getSavedId(String.valueOf(item.getId()), new WordpressNewsFavourite(this, binding));
            binding.setItem(item);
            binding.setSourceTag(this.sourceTag);
            binding.setShowActions(this.showActions);
            binding.setItemId(item.getItemId());
            binding.setListener(this.listener);
            binding.btnLike.setOnClickListener(new WordpressNewsActionClickListener(item, this, 2));
            binding.btnDislike.setOnClickListener(new WordpressNewsActionClickListener(item, this, 3));
            binding.itemContainer.setOnClickListener(new NewsItemClickListener(2, this, binding, item));

            // Preload adjacent images
            int start = position + 2;
            // Prefetches featured images for the rows at position+2 to position+4, clamped to the last index. With
            // 10 items, position 0 loads 2, 3 and 4; 6 loads 8 and 9; 8 or 9 loads only 9.
            int end = position + 4;
            // size is the last valid index, so both ends of the prefetch window are clamped to it
            // before getItem is called.
            int size = getItemCount() - 1;
            if (start > size) start = size;
            if (end > size) end = size;
            if (start <= end) {
                // The loop runs from start to end inclusive and stops by the break, since the
                // bound is checked only after each load.
                for (int j = start; ; j++) {
                    Context context = holder.itemView.getContext();
                    // Glide's preload fetches the image into its cache without a target, so those
                    // rows can show it sooner when they scroll in.
                    Glide.with(context).load(getItem(j).getFeatured_img()).preload();
                    if (j == end) break;
                }
            }
        } else if (viewBinding instanceof ListItemWordpressNewsSmallBinding) {
            ListItemWordpressNewsSmallBinding binding = (ListItemWordpressNewsSmallBinding) viewBinding;
            String myPostType = item.getMy_post_type();
            if (myPostType == null || myPostType.length() == 0) {
                binding.ivVideo.setVisibility(View.GONE);
            } else if (Objects.equals(item.getMy_post_type(), "wpyt")) {
                binding.ivVideo.setVisibility(View.VISIBLE);
            } else {
                binding.ivVideo.setVisibility(View.GONE);
            }
            this.diComponent.getSavedRepository().getSavedId(String.valueOf(item.getId()), new WordpressNewsGridFavourite(this, binding));
            binding.setItem(item);
            binding.setSourceTag(this.sourceTag);
            // The grid binding gets no showActions value and no like or dislike listeners; only
            // the row click is wired.
            binding.setItemId(item.getItemId());
            binding.setListener(this.listener);
            binding.itemContainer.setOnClickListener(new NewsItemClickListener(3, this, binding, item));

            // Preload adjacent images
            int start = position + 2;
            int end = position + 4;
            int size = getItemCount() - 1;
            if (start > size) start = size;
            if (end > size) end = size;
            if (start <= end) {
                for (int k = start; ; k++) {
                    Context context = holder.itemView.getContext();
                    // Same window as the full layout, but the grid preloads the thumbnail image
                    // instead of the featured image.
                    Glide.with(context).load(getItem(k).getThumbnail_img()).preload();
                    if (k == end) break;
                }
            }
        } else if (viewBinding instanceof AdPlaceholderBinding) {
            AdsRecyclerHelper adsRecyclerHelper = this.adsHelper;
            // With no ads helper the placeholder row is bound to nothing and its container stays
            // empty.
            if (adsRecyclerHelper != null) {
                AdType adType = AdType.wp_recycler_view;
                FrameLayout frameLayout = ((AdPlaceholderBinding) viewBinding).flContainer;
                // The last argument is true only for the grid style, viewStyle 0.
                adsRecyclerHelper.showAd(adType, frameLayout, this.viewStyle == 0);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        WordpressNewsViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        // The ad check comes first, so ad slots get the placeholder in every viewStyle.
        if (viewType == this.adViewType) {
            // attachToParent is false because RecyclerView adds the holder's view to itself.
            AdPlaceholderBinding binding = DataBindingUtil.inflate(inflater, R.layout.ad_placeholder, recyclerView, false);
            holder = new WordpressNewsViewHolder(this, binding);
        } else if (this.viewStyle == 0) {
            ListItemWordpressNewsSmallBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_wordpress_news_small, recyclerView, false);
            holder = new WordpressNewsViewHolder(this, binding);
        } else if (this.viewStyle == 2) {
            ListItemWordpressNewsSmallestBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_wordpress_news_smallest, recyclerView, false);
            holder = new WordpressNewsViewHolder(this, binding);
        } else {
            ListItemWordpressNewsBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_wordpress_news, recyclerView, false);
            holder = new WordpressNewsViewHolder(this, binding);
        }
        return holder;
    }

    /**
     * The flag is flipped before routing, so every fragment receives the item already toggled. The
     * listener must be a FragmentNewsClickAction whose kind matches its fragment: 0 for
     * FragmentDynamic, 1 for FragmentSearch, any other value for FragmentWordpress; otherwise a
     * cast throws ClassCastException.
     */
    public final void toggleDislike(WPItem dataItem) {
        dataItem.isDisLike = !dataItem.isDisLike;
        FragmentNewsClickAction fragmentNewsClickAction = (FragmentNewsClickAction) this.listener;


        switch (fragmentNewsClickAction.kind) {
            case 0:
                FragmentDynamic fragmentDynamic = (FragmentDynamic) fragmentNewsClickAction.fragment;
                // For the dynamic fragment the view model is updated only when the item has a
                // dislikes value; the local flag is flipped either way.
                if (dataItem.getMy_unlikes() != null) {
                    fragmentDynamic.getPostMetaViewModel().updatePostMetaCategory(dataItem, PostMetaCategoryEnum.DISLIKE);
                }
                break;
            case 1:
                ((FragmentSearch) fragmentNewsClickAction.fragment).onDislikeClick(dataItem);
                break;
            default:
                ((FragmentWordpress) fragmentNewsClickAction.fragment).updateDislike(dataItem);
                break;
        }
    }

    /**
     * Mirrors toggleDislike with the like flag, the like handlers and the LIKES category.
     */
    public final void toggleLike(WPItem dataItem) {
        dataItem.isLike = !dataItem.isLike;
        FragmentNewsClickAction fragmentNewsClickAction = (FragmentNewsClickAction) this.listener;

        switch (fragmentNewsClickAction.kind) {
            case 0:
                FragmentDynamic fragmentDynamic = (FragmentDynamic) fragmentNewsClickAction.fragment;
                // Here the guard is the likes value, so an item without it keeps only the local
                // toggle.
                if (dataItem.getMy_likes() != null) {
                    fragmentDynamic.getPostMetaViewModel().updatePostMetaCategory(dataItem, PostMetaCategoryEnum.LIKES);
                }
                break;
            case 1:
                ((FragmentSearch) fragmentNewsClickAction.fragment).onLikeClick(dataItem);
                break;
            default:
                ((FragmentWordpress) fragmentNewsClickAction.fragment).updateLike(dataItem);
                break;
        }
    }
}
