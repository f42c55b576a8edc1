/*
 * Routes clicks on the YouTube detail screen to one of seven actions, chosen by an integer fixed
 * when the listener is built: go back, play, read the description aloud, save as a favourite, open
 * in a browser, share, or show a bottom sheet. Most actions read the fragment's navigation
 * arguments, which can hold a channel video item, a playlist item or both. They prefer the video
 * item and fall back to the playlist item's snippet resource id. Speech goes through the static
 * engine in TextToSpeechHolder, and saving goes through the fragment's DI component's saved
 * repository.
 */
package com.ellevo.urdu.ui.fragments.home.youtube.youtubeDetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;

import app.science.news.R;

import com.ellevo.urdu.helper.extensions.FragmentExtensionsKt;
import com.ellevo.urdu.helper.extensions.ShareLinkKt;
import com.ellevo.urdu.helper.koin.DIComponent;
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.Id;
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem;
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.ResourceId;
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.Snippet;
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlaylistItem;
import com.ellevo.urdu.roomDatabase.tables.SavedTable;
import com.ellevo.urdu.ui.bottomSheets.BottomSheetYoutubeDetail;
import com.ellevo.urdu.ui.fragments.home.youtube.playerView.YoutubePlayer;

import databinding.FragmentYoutubeDetailBinding;

import helpers.SpeechProgressListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import listeners.YoutubeDetailFavouriteListener;

import speech.TextToSpeechHolder;

public final class YoutubeDetailActionListener implements View.OnClickListener {
    public final FragmentYoutubeDetail fragment;

    /**
     * Selects the handler in onClick: 0 to 5 each map to one action, and any other value, negative
     * ones included, opens the bottom sheet.
     */
    public final int action;

    public YoutubeDetailActionListener(FragmentYoutubeDetail fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch(action) {
            case 0:
                navigateBack(fragment, v);
                break;
                
            case 1:
                openPlayer(fragment, v);
                break;

            case 2:
                toggleSpeech(fragment, v);
                break;

            case 3:
                saveFavourite(fragment, v);
                break;

            case 4:
                openInBrowser(fragment, v);
                break;

            case 5:
                shareVideo(fragment, v);
                break;

            default:
                showBottomSheet(fragment, v);
                break;

        }
    }

    /**
     * Pops the navigation back stack from the detail destination through the popFrom extension.
     */
    private static final void navigateBack(FragmentYoutubeDetail fragment, View it) {
        FragmentExtensionsKt.popFrom(fragment, R.id.fragmentYoutubeDetail);

    }

    /**
     * Starts the YoutubePlayer activity with a "videoId" extra taken from whichever item the
     * arguments carry.
     */
    private static final void openPlayer(FragmentYoutubeDetail fragment, View it) {
        Context context = fragment.requireContext();
        Intent intent = new Intent(context, YoutubePlayer.class);
        YoutubeVideoItem video = fragment.getArgs().youtubeItem;
        if(video != null) {
            Id id = video.getId();
            // putExtra returns the same Intent, so this test passes whenever a video item exists.
            // The player then starts even if the id or its video id is null, and the playlist
            // branch is not reached.
            if((intent.putExtra("videoId", id != null ? id.getVideoId() : null))
               != null) {
                fragment.startActivity(intent);
                return;
            }

        }

        // Reached only when the arguments hold no video item.
        YoutubePlaylistItem playlistItem = fragment.getArgs().youtubePlaylistItem;
        if(playlistItem != null) {
            Snippet snippet = playlistItem.getSnippet();
            String playlistVideoId = null;
            if(snippet != null) {
                ResourceId resourceId = snippet.getResourceId();
                if(resourceId != null) {
                    playlistVideoId = resourceId.getVideoId();
                }

            }

            // Any missing link in the snippet, resource id or video id chain leaves this extra
            // null.
            intent.putExtra("videoId", playlistVideoId);

        }

        // Runs even when neither item is present, in which case the intent carries no "videoId"
        // extra.
        fragment.startActivity(intent);
    }

    /**
     * Works as a toggle: if the shared engine is speaking it stops and returns, otherwise it
     * speaks the trimmed description text.
     */
    private static final void toggleSpeech(FragmentYoutubeDetail fragment, View it) {
        TextToSpeech engine = TextToSpeechHolder.textToSpeech;
        // A null engine counts as not speaking, so the method goes on to the speak branch, where
        // every call is also skipped on null.
        if(engine == null ? false : engine.isSpeaking()) {
            TextToSpeech speakingEngine = TextToSpeechHolder.textToSpeech;
            if(speakingEngine != null) {
                speakingEngine.stop();
            }
            return;
        }

        FragmentYoutubeDetailBinding binding = fragment.binding;
        // Throws if the fragment's binding is null, so this must only run while the view exists.
        Intrinsics.checkNotNull(binding);
        CharSequence text = binding.descriptionYoutubeDetail.getText();
        String trimmedText = StringsKt.trim(text).toString();
        SpeechClickListener onFinished = SpeechClickListener.INSTANCE;
        TextToSpeech speechEngine = TextToSpeechHolder.textToSpeech;
        if(speechEngine != null) {
            // QUEUE_FLUSH drops anything already queued on the engine before this utterance
            // starts.
            speechEngine.speak(trimmedText, TextToSpeech.QUEUE_FLUSH, null, "android.speech.tts.TTS_QUEUE_PROCESSING_COMPLETED");
        }

        TextToSpeech textToSpeech = TextToSpeechHolder.textToSpeech;
        if(textToSpeech != null) {
            // The progress listener is attached after speak() is called, and it wraps the
            // SpeechClickListener singleton as its callback.
            textToSpeech.setOnUtteranceProgressListener(new SpeechProgressListener(onFinished));
        }

    }

    /**
     * Builds a SavedTable row keyed by the item's etag, stamped with the current time and a type
     * tag, then asks the repository for that id. SaveFavouriteListener gets the lookup result
     * together with the fragment and the row.
     */
    private static final void saveFavourite(FragmentYoutubeDetail fragment, View it) {
        YoutubeVideoItem video = fragment.getArgs().youtubeItem;
        DIComponent diComponent = fragment.diComponent;
        if(video != null) {
            String etagSavedTable = video.getEtag();
            // A null etag throws here, so the row is never built without a key.
            Intrinsics.checkNotNull(etagSavedTable);
            long timeStamp = System.currentTimeMillis();
            SavedTable savedArticleTable = new SavedTable(etagSavedTable, timeStamp, "youtubeItem", null, null, video, null, 0x58, null);
            diComponent.getSavedRepository().getSavedId(savedArticleTable.getId(), new SaveFavouriteListener(fragment, savedArticleTable));
            return;
        }

        // Only checked when there is no video item; with neither item nothing is saved.
        YoutubePlaylistItem playlistItem = fragment.getArgs().youtubePlaylistItem;
        if(playlistItem != null) {
            String etagPlayList = playlistItem.getEtag();
            Intrinsics.checkNotNull(etagPlayList);
            long timeStamp = System.currentTimeMillis();
            SavedTable savedArticleTable = new SavedTable(etagPlayList, timeStamp, "youtubePlaylistItem", null, null, null, playlistItem, 0x38, null);
            diComponent.getSavedRepository().getSavedId(savedArticleTable.getId(), new SaveFavouriteListener(fragment, savedArticleTable));

        }

    }

    private static final void openInBrowser(FragmentYoutubeDetail fragment, View it) {
        YoutubeVideoItem video = fragment.getArgs().youtubeItem;
        String videoId = null;
        Id id;
        String itemVideoId;
        // Takes the video item's id when the whole chain is non-null, otherwise falls back to the
        // playlist resource id.
        if(video != null && (id = video.getId()) != null && (itemVideoId = id.getVideoId()) != null) {
            videoId = itemVideoId;
        }
        else {
            YoutubePlaylistItem playlistItem = fragment.getArgs().youtubePlaylistItem;
            if(playlistItem != null) {
                Snippet snippet = playlistItem.getSnippet();
                if(snippet != null) {
                    ResourceId resourceId = snippet.getResourceId();
                    if(resourceId != null) {
                        videoId = resourceId.getVideoId();
                    }

                }

            }

        }

        String url = "https://www.youtube.com/watch?v=" + videoId;
        Context context = fragment.getContext();
        // When getContext() returns null, nothing opens.
        if(context != null) {
            // Any exception from parsing or starting the VIEW intent, for example when no activity
            // can handle it, is logged instead of thrown.
            try {
                Uri uri = Uri.parse(url);
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
            }
            catch(Exception e) {
                FragmentExtensionsKt.logError(context, "openBrowser", "Context", String.valueOf(e.getMessage()));
            }

        }

    }

    /**
     * Builds a share title and watch URL and passes both to shareLink.
     */
    private static final void shareVideo(FragmentYoutubeDetail fragment, View it) {
        String videoId;
        YoutubeVideoItem video = fragment.getArgs().youtubeItem;
        com.ellevo.urdu.helper.models.retrofits.youtube.channels.Snippet videoSnippet;
        String title;
        // The title comes from the video snippet when present, otherwise from the playlist
        // snippet, and becomes an empty string when both are missing.
        if(video == null || (videoSnippet = video.getSnippet()) == null || (title = videoSnippet.getTitle()) == null) {
            YoutubePlaylistItem playlistItem = fragment.getArgs().youtubePlaylistItem;
            Snippet snippet;
            if(playlistItem != null && (snippet = playlistItem.getSnippet()) != null) {
                title = snippet.getTitle();
            }
            else {
                title = null;
            }

            if(title == null) {
                title = "";
            }

        }

        YoutubeVideoItem videoItem = fragment.getArgs().youtubeItem;
        String playlistVideoId = null;
        Id id;
        // The id is resolved separately from the title, so the title can come from the video item
        // while the id comes from the playlist item.
        if(videoItem == null || (id = videoItem.getId()) == null || (videoId = id.getVideoId()) == null) {
            YoutubePlaylistItem playlistItem = fragment.getArgs().youtubePlaylistItem;
            if(playlistItem != null) {
                Snippet snippet = playlistItem.getSnippet();
                if(snippet != null) {
                    ResourceId resourceId = snippet.getResourceId();
                    if(resourceId != null) {
                        playlistVideoId = resourceId.getVideoId();
                    }

                }

            }

            videoId = playlistVideoId;
        }

        ShareLinkKt.shareLink(fragment, title, "https://www.youtube.com/watch?v=" + videoId);
    }

    /**
     * Both items go into the bundle as parcelables, and either may be null. The sheet gets a
     * favourite listener bound to this fragment and is shown on the child fragment manager.
     */
    private static final void showBottomSheet(FragmentYoutubeDetail fragment, View it) {
        BottomSheetYoutubeDetail.Companion companion = BottomSheetYoutubeDetail.Companion;
        YoutubeVideoItem video = fragment.getArgs().youtubeItem;
        YoutubePlaylistItem playlistItem = fragment.getArgs().youtubePlaylistItem;
        BottomSheetYoutubeDetail bottomSheet = new BottomSheetYoutubeDetail();
        Bundle bundle = new Bundle();
        bundle.putParcelable("argYoutubeVideoItem", video);
        bundle.putParcelable("argYoutubePlaylistItem", playlistItem);
        bottomSheet.setArguments(bundle);
        bottomSheet.setFavouriteListener(new YoutubeDetailFavouriteListener(fragment));
        bottomSheet.show(fragment.getChildFragmentManager(), "dialog_bottom_sheet_youtube");

    }

}
