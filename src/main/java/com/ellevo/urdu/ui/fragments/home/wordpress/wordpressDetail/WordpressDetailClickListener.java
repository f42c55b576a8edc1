/*
 * Dispatches clicks on the WordPress detail screen to actions on its fragment, chosen by the
 * integer id passed in at construction, so one class serves every button. Ids 0 to 8 each map to
 * one action: going back, opening the post, browsing author news or related news, toggling speech
 * of the title, like, dislike, favourite and share. Any other id opens the options bottom sheet.
 * Most branches read the shown item and its JSON URL from the fragment's navigation args, while
 * the like and dislike branches edit the fragment's currentItem in place.
 */
package com.ellevo.urdu.ui.fragments.home.wordpress.wordpressDetail;

import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;

import app.science.news.R;

import c1.k_2;

import callbacks.FragmentActionCallback;

import com.google.android.gms.internal.measurement.b5_2;
import com.ellevo.urdu.helper.enums.wordpress.WordpressBrowsingType;
import com.ellevo.urdu.helper.enums.wordpress.postMeta.PostMetaCategoryEnum;
import com.ellevo.urdu.helper.extensions.FragmentExtensionsKt;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem;
import com.ellevo.urdu.ui.bottomSheets.BottomSheetWordpressDetail;

import databinding.FragmentWordpressDetailBinding;

import navigation.WordpressBrowseAction;
import navigation.WordpressPostAction;

import q0.p_2;

import sheets.WordpressDetailSheets;

import tts.UtteranceProgressAdapter;

import utils.ContextUtils;

public final class WordpressDetailClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It is fixed at construction, so each button needs its own
     * instance.
     */
    public final int id;
    public final FragmentWordpressDetail fragment;

    public WordpressDetailClickListener(FragmentWordpressDetail fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        FragmentWordpressDetail fragment = this.fragment;
        switch (id) {
            case 0:
                {
                    FragmentExtensionsKt.popFrom(R.id.fragmentWordpressDetail, fragment);
                    return;
                }
            case 1:
                {
                    // The loader is shown first, then the screen navigates to the post view with
                    // the same item and URL.
                    fragment.getLoadingHelper().show();
                    WPItem wpItem = fragment.getArgs().wpItem;
                    String completeUrl = fragment.getArgs().completeUrlJSON;
                    FragmentExtensionsKt.navigate(fragment, R.id.fragmentWordpressDetail, new WordpressPostAction(completeUrl, wpItem));
                    return;
                }
            case 2:
                {
                    WPItem wpItem = fragment.getArgs().wpItem;
                    // This branch and the next differ only in the browsing type passed with the
                    // item and URL.
                    WordpressBrowsingType type = WordpressBrowsingType.AUTHOR_NEWS;
                    String completeUrl = fragment.getArgs().completeUrlJSON;
                    FragmentExtensionsKt.navigate(fragment, R.id.fragmentWordpressDetail, new WordpressBrowseAction(wpItem, type, completeUrl));
                    return;
                }
            case 3:
                {
                    WPItem wpItem = fragment.getArgs().wpItem;
                    WordpressBrowsingType type = WordpressBrowsingType.RELATED_NEWS;
                    String completeUrl = fragment.getArgs().completeUrlJSON;
                    FragmentExtensionsKt.navigate(fragment, R.id.fragmentWordpressDetail, new WordpressBrowseAction(wpItem, type, completeUrl));
                    return;
                }
            case 4:
                {
                    TextToSpeech tts = b5_2.f;
                    // A null engine counts as not speaking, so the click takes the start branch.
                    // The icon still switches to pause, but nothing is spoken because every engine
                    // call below is null-guarded.
                    if (tts == null ? false : tts.isSpeaking()) {
                        k_2 binding = fragment.binding;
                        ((FragmentWordpressDetailBinding) binding).playButton.setImageResource(R.drawable.ic_play);
                        TextToSpeech ttsToStop = b5_2.f;
                        if (ttsToStop != null) {
                            ttsToStop.stop();
                        }
                    } else {
                        k_2 binding = fragment.binding;
                        ((FragmentWordpressDetailBinding) binding).playButton.setImageResource(R.drawable.ic_pause);
                        // The title may hold HTML, so it is turned into text through p_2.b on API
                        // 24 and up, or through Html.fromHtml below that. The text then goes to
                        // ContextUtils.ellipsize with ".." and the fragment's wordLimit.
                        String contentText = ContextUtils.ellipsize(Build.VERSION.SDK_INT >= 24 ? p_2.b(fragment.getArgs().wpItem.getTitle()).toString()
                                : Html.fromHtml(fragment.getArgs().wpItem.getTitle()).toString(), "..", fragment.wordLimit);
                        if (contentText != null) {
                            try {
                                // Keeps the text five characters under the engine's maximum input
                                // length, because the engine does not accept input longer than
                                // that limit.
                                String shortened = contentText.substring(0, TextToSpeech.getMaxSpeechInputLength() - 5);
                                contentText = shortened;
                            } catch (StringIndexOutOfBoundsException e) {
                                // Text shorter than the limit is spoken as it is
                            }
                        } else {
                            contentText = null;
                        }
                        // This callback is wrapped in the adapter that is set as the progress
                        // listener below, after speak is called.
                        FragmentWordpressDetail$onSpeechClick$1 onSpeechComplete = new FragmentWordpressDetail$onSpeechClick$1(fragment);
                        TextToSpeech ttsToSpeak = b5_2.f;
                        if (ttsToSpeak != null) {
                            // QUEUE_FLUSH drops anything already queued, so a new click restarts
                            // speech instead of adding to the queue.
                            ttsToSpeak.speak(contentText, TextToSpeech.QUEUE_FLUSH, null, "android.speech.tts.TTS_QUEUE_PROCESSING_COMPLETED");
                        }
                        TextToSpeech ttsToListen = b5_2.f;
                        if (ttsToListen != null) {
                            ttsToListen.setOnUtteranceProgressListener(new UtteranceProgressAdapter(onSpeechComplete));
                        }
                    }
                    return;
                }
            case 5:
                {
                    // Like and dislike exclude each other. If the item is disliked,
                    // updateDislike(true) runs first, then isLike is flipped and updateLike(false)
                    // follows. For example, with both flags false, one click sets isLike to true
                    // and leaves isDisLike false. A null currentItem makes the click do nothing.
                    WPItem item = fragment.currentItem;
                    if (item != null) {
                        if (item.isDisLike) {
                            fragment.updateDislike(true);
                        }
                        WPItem target = fragment.currentItem;
                        WPItem current = fragment.currentItem;
                        target.isLike = !current.isLike;
                        fragment.updateLike(false);
                    }
                    return;
                }
            case 6:
                {
                    // This mirrors the like branch: an existing like is first passed to
                    // updateLike(true), then isDisLike is flipped and updateDislike(false)
                    // follows.
                    WPItem item = fragment.currentItem;
                    if (item != null) {
                        if (item.isLike) {
                            fragment.updateLike(true);
                        }
                        WPItem target = fragment.currentItem;
                        WPItem current = fragment.currentItem;
                        target.isDisLike = !current.isDisLike;
                        fragment.updateDislike(false);
                    }
                    return;
                }
            case 7:
                {
                    k_2 binding = fragment.binding;
                    ((FragmentWordpressDetailBinding) binding).favButton.setImageResource(R.drawable.ic_fav);
                    // The favourite icon is set, and then the item from the args is saved with
                    // false.
                    fragment.saveItem(fragment.getArgs().wpItem, false);
                    return;
                }
            case 8:
                {
                    // Sharing goes ahead only when my_shares is set. The share-count update is
                    // launched first. The share call itself also needs a title and a permalink, so
                    // an item that lacks either still gets its count updated.
                    if (fragment.getArgs().wpItem.getMy_shares() != null) {
                        fragment.getPostMetaViewModel().updatePostMetaCategory(fragment.getArgs().wpItem, PostMetaCategoryEnum.SHARE);
                        if (fragment.getArgs().wpItem.getTitle() != null && fragment.getArgs().wpItem.getMy_permalink() != null) {
                            String title = fragment.getArgs().wpItem.getTitle();
                            String my_permalink = fragment.getArgs().wpItem.getMy_permalink();
                            com.bumptech.glide.d_2.Q(fragment, title, my_permalink);
                        }
                    }
                    return;
                }
            default:
                {
                    // Any id above 8 ends here. The sheet gets a FragmentActionCallback built with
                    // 2 and is shown with the tag "bottom_sheet".
                    BottomSheetWordpressDetail sheet = WordpressDetailSheets.newInstance(BottomSheetWordpressDetail.Companion, fragment.getArgs().wpItem);
                    sheet.onOptionSelected = new FragmentActionCallback(fragment, 2);
                    sheet.b0(fragment.l(), "bottom_sheet");
                    return;
                }
        }
    }
}
