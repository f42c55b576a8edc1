/*
 * Gathers unrelated callbacks behind one class: image decoding and header sniffing, a wrapper
 * around an object pool, floating-action-button size specs, content URI accessors, crash-report
 * task building, last-known-location lookup, hosting-framework detection and assembly of a consent
 * request. Three untyped slots plus kind carry all state. Constructors set kind and fill the
 * slots, some in differing argument orders, and each method casts the slots to what it needs, so
 * an instance serves only the methods its constructor prepared it for. acquire and
 * releaseAndDelegate form a pair around the pool in primary, flipping a released flag on Poolable
 * objects. decodeBitmap and getImageType take the same three routes by kind over the same slots.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.ClipDescription;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import androidx.core.widget.NestedScrollView;

import adid.AdIdClient;
import arraypool.BytePool;
import bytes.ByteBufferInputStream;
import bytes.ByteBuffers;
import bytes.SourceStream;
import calls.CallWrapper;
import calls.ExecutorBoundCall;
import calls.RemoteCall;
import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.ej_2;
import com.google.android.gms.internal.consent_sdk.zzcf;
import com.google.android.gms.internal.consent_sdk.zzi;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import common.AdIdProvider;
import common.AppInfo;
import common.ConsentRequest;
import common.CutoutRect;
import common.DeviceInfo;
import common.Helpers;
import common.ScreenInfo;
import common.SdkInfo;
import consentflow.RequestContext;
import crashcommon.ReportController;
import crashcommon.ResourceLookup;
import crashlog.AppContextHolder;
import crashlog.CrashLogger;
import cutout.CutoutSupport;
import debug.DebugConfig;
import debug.RequestParams;
import fabsize.SizeSpec;
import factorypool.Factory;
import factorypool.Poolable;
import factorypool.Resetter;
import flags.DebugState;
import headers.HeaderReader;
import imageheader.HeaderParser;
import inputcontent.ContentInfoSource;
import loading.MergedResetter;
import pool.ObjectPool;
import preconditions.Require;
import queue.ElementInputStream;
import queue.ElementReaderCallback;
import scrolling.NestedScrollCallback;
import settings.CrashSettings;
import tasks.FutureResult;
import tasks.TaskContinuation;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

// Shared implementation whose behaviour is selected by kind.
public class TaggedDispatcher
		implements ContentInfoSource, NestedScrollCallback, ObjectPool, SizeSpec, TaskContinuation, ElementReaderCallback, CallWrapper {
	/**
	 * The types these slots hold depend on the constructor used; each method casts them, so
	 * calling a method on an instance built for another purpose fails with ClassCastException.
	 */
	public Object primary;
	public Object secondary;
	public Object tertiary;
	/**
	 * Chooses the branch in decodeBitmap and getImageType: 4 reads from a ByteBuffer in secondary,
	 * 5 from a stream wrapper, any other value from a file descriptor.
	 */
	public int kind;
	public static TaggedDispatcher sharedInstance;

	/**
	 * kind is 13 and all three slots stay null.
	 */
	public TaggedDispatcher() {
		this.kind = 13;
	}

	public TaggedDispatcher(int kind) {
		this();
	}

	@Override
	public final Uri getUri() {
		return (Uri) this.primary;
	}

	@Override
	public final Object wrapForExecutor(RemoteCall object) {
		Executor executor = (Executor) this.tertiary;
		return executor != null ? new ExecutorBoundCall(executor, object) : object;
	}

	@Override
	public final int getCollapsedHeight() {
		return ((ExtendedFloatingActionButton) this.primary).V;
	}

	@Override
	public final int getCollapsedWidth() {
		return ((ExtendedFloatingActionButton) this.primary).U;
	}

	@Override
	public final boolean releaseAndDelegate(Object object) {
		if (object instanceof Poolable) {
			((Poolable) object).getVerifier().released = true;
		}
		// Unless the resetter's kind is 9, the object is cleared as a List, so a non-List object
		// throws ClassCastException there. The wrapped pool's answer is returned as is.
		switch (((MergedResetter) (Resetter) this.tertiary).kind) {
			case 9:
				break;
			default:
				((List) object).clear();
				break;
		}
		return ((ObjectPool) primary).releaseAndDelegate(object);
	}

	@Override
	public final Object getNothing() {
		return null;
	}

	@Override
	public final Uri getAltUri() {
		return (Uri) this.secondary;
	}

	@Override
	public final ClipDescription getDescription() {
		return (ClipDescription) this.tertiary;
	}

	@Override
	public final int getHeight() {
		// Resolves f0 to a size: -1 defers to the spec in secondary, 0 or -2 to the spec in
		// tertiary, and any other value is returned as is; for example f0 = 48 gives 48.
		if (((ExtendedFloatingActionButton) this.primary).f0 == -1) {
			return ((SizeSpec) this.secondary).getHeight();
		}
		if (((ExtendedFloatingActionButton) this.primary).f0 == 0 || ((ExtendedFloatingActionButton) this.primary).f0 == -2) {
			return ((SizeSpec) this.tertiary).getHeight();
		}
		return ((ExtendedFloatingActionButton) this.primary).f0;
	}

	@Override
	public final ViewGroup.LayoutParams getLayoutParams() {
		return new ViewGroup.LayoutParams(((ExtendedFloatingActionButton) this.primary).e0 == 0 ? -2
				: ((ExtendedFloatingActionButton) this.primary).e0,
				((ExtendedFloatingActionButton) this.primary).f0 != 0
						? ((ExtendedFloatingActionButton) this.primary).f0
						: -2);
	}

	@Override
	public final int getWidth() {
		if (((ExtendedFloatingActionButton) this.primary).e0 == -1) {
			return ((SizeSpec) this.secondary).getWidth();
		}
		if (((ExtendedFloatingActionButton) this.primary).e0 == 0 || ((ExtendedFloatingActionButton) this.primary).e0 == -2) {
			return ((SizeSpec) this.tertiary).getWidth();
		}
		return ((ExtendedFloatingActionButton) this.primary).e0;
	}

	@Override
	public final void noOp() {
	}

	@Override
	public final Type getType() {
		return (Type) this.secondary;
	}

	@Override
	public final void readInto(ElementInputStream object, int i) {
		try {
			try {
				object.read((byte[]) this.secondary, ((int[]) this.tertiary)[0], i);
				((int[]) this.tertiary)[0] += i;
			} finally {
				object.close();
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public final void attachScrollListener(NestedScrollView nestedScrollView) {
		AlertScrollHelper.updateIndicators(nestedScrollView, (View) this.secondary, (View) this.tertiary);
	}

	@Override
	public final FutureResult buildReportTask(Object object) {
		CrashSettings settings = (CrashSettings) object;
		// A missing settings object yields an already completed result holding null instead of an
		// error.
		if (settings == null) {
			CrashLogger.DEFAULT.warn("Received null app settings, cannot send reports at crash time.", null);
			return Helpers.completed(null);
		}
		String string = null;
		// The returned result combines both pending tasks through Helpers.allOf.
		FutureResult[] pending = new FutureResult[2];
		pending[0] = com.google.firebase.crashlytics.internal.common.a_2.b(((ReportController) this.primary).core);
		final ReportController controller = (ReportController) this.primary;
		androidx.appcompat.widget.y_2 sender = controller.core.sender;
		Object executor = this.secondary;
		// The string in tertiary is passed on only when the controller's attachIdentifier is set;
		// otherwise null is passed.
		if (controller.attachIdentifier) {
			string = (String) this.tertiary;
		}
		pending[1] = sender.k(string, (Executor) executor);
		return Helpers.allOf(Arrays.asList(pending));
	}

	@Override
	public final Object acquire() {
		Object obj = ((ObjectPool) primary).acquire();
		if (obj == null) {
			obj = ((Factory) this.secondary).create();
			if (Log.isLoggable("FactoryPools", 2)) {
				Log.v("FactoryPools", "Created new " + obj.getClass());
			}
		}
		if (obj instanceof Poolable) {
			((Poolable) obj).getVerifier().released = false;
		}
		return obj;
	}

	public final Bitmap decodeBitmap(BitmapFactory.Options options) {
		switch (kind) {
			case 4: {
				// The buffer goes through ByteBuffers.prepare before being read as a stream.
				ByteBuffer byteBuffer = ByteBuffers.prepare((ByteBuffer) this.secondary);
				return BitmapFactory.decodeStream(new ByteBufferInputStream(byteBuffer), null, options);
			}
			case 5: {
				com.bumptech.glide.load.resource.bitmap.a_2 stream = ((com.bumptech.glide.load.data.o_2) this.secondary).v;
				// Rewinds the shared stream so decoding starts at its beginning, even if
				// getImageType has already read from it.
				stream.reset();
				return BitmapFactory.decodeStream(stream, null, options);
			}
			default: {
				return BitmapFactory.decodeFileDescriptor(
						((com.bumptech.glide.load.data.r_2) this.primary).j().getFileDescriptor(), null, options);
			}
		}
	}

	public final ImageHeaderParser$ImageType getImageType() throws IOException {
		int kind = this.kind;
		Object obj = this.secondary;
		switch (kind) {
			case 4: {
				List list = (List) this.tertiary;
				ByteBuffer byteBuffer = ByteBuffers.prepare((ByteBuffer) obj);
				// Parsers are tried in list order and the first answer other than UNKNOWN wins; a
				// null prepared buffer or an empty list gives UNKNOWN.
				ImageHeaderParser$ImageType noMatch = ImageHeaderParser$ImageType.UNKNOWN;
				if (byteBuffer != null) {
					HeaderReader reader = new HeaderReader(1, byteBuffer);
					int size = list.size();
					for (int i = 0; i < size; i++) {
						ImageHeaderParser$ImageType imageType = reader.readType((HeaderParser) list.get(i));
						if (imageType != ImageHeaderParser$ImageType.UNKNOWN) {
							return imageType;
						}
					}
					return noMatch;
				}
				return noMatch;
			}
			case 5: {
				List list2 = (List) this.primary;

				com.bumptech.glide.load.resource.bitmap.a_2 stream = ((com.bumptech.glide.load.data.o_2) obj).v;

				stream.reset();
				ImageHeaderParser$ImageType imageType3 = com.bumptech.glide.d_2.C(
						(BytePool) this.tertiary, stream, list2);
				return imageType3;
			}
			default: {
				List list3 = (List) this.tertiary;
				com.bumptech.glide.load.data.r_2 rewinder = (com.bumptech.glide.load.data.r_2) this.primary;
				BytePool bytePool = (BytePool) obj;
				int size2 = list3.size();
				// Each parser gets a new stream opened on the same descriptor and wrapped with the
				// byte pool. stream2.d() and rewinder.j() are called after every attempt, whether
				// parsing returned or threw.
				int i2 = 0;
				while (i2 < size2) {
					HeaderParser parser = (HeaderParser) list3.get(i2);
					com.bumptech.glide.load.resource.bitmap.a_2 stream2 = null;
					ImageHeaderParser$ImageType imageType2;
					try {
						stream2 = new com.bumptech.glide.load.resource.bitmap.a_2(
								new FileInputStream(rewinder.j().getFileDescriptor()), bytePool);
						imageType2 = parser.parseType(stream2);
					} catch (Throwable th) {
						if (stream2 != null) {
							stream2.d();
						}
						rewinder.j();
						throw th;
					}
					stream2.d();
					rewinder.j();
					if (imageType2 != ImageHeaderParser$ImageType.UNKNOWN) {
						return imageType2;
					}
					i2++;
				}
				return ImageHeaderParser$ImageType.UNKNOWN;
			}
		}
	}

	public final Location getLastLocation(String str) {
		// Returns null when the provider is disabled or when either call throws, the exception
		// being logged at debug level.
		try {
			if (((LocationManager) this.tertiary).isProviderEnabled(str))
				return ((LocationManager) this.tertiary).getLastKnownLocation(str);
		} catch (Exception exception) {
			Log.d("TwilightManager", "Failed to get last known location", exception);
		}
		return null;
	}

	public final ConsentRequest buildConsentRequest(Activity activity, RequestParams params) throws zzi {
		DebugConfig debugConfig = new DebugConfig((Application) this.secondary);
		ArrayList testDeviceIds = debugConfig.testDeviceIds;
		// Debug mode is on in a test environment, or when this device's hash is among the
		// configured test device ids.
		boolean debugActive = Helpers.isTestEnvironment() || testDeviceIds.contains(Helpers.deviceHash(debugConfig.context));
		DebugState debugState = new DebugState(debugActive, debugConfig);
		RequestContext requestContext = new RequestContext(this, activity, debugState, params);

		final ConsentRequest consentRequest = new ConsentRequest();
		((RequestParams) requestContext.params)
				.getClass();

		// appId starts null, so the manifest meta-data lookup below always runs.
		String appId = null;
		boolean hasAppId = !TextUtils.isEmpty(appId);
		if (!hasAppId) {
			BaseBundle bundle = null;
			try {
				bundle = ((Application) ((TaggedDispatcher) requestContext.dispatcher).secondary).getPackageManager().getApplicationInfo(
						((Application) ((TaggedDispatcher) requestContext.dispatcher).secondary).getPackageName(), 128).metaData;
			} catch (PackageManager.NameNotFoundException e) {
			}

			if (bundle
			!= null) {
				appId = bundle.getString(
						"com.google.android.gms.ads.APPLICATION_ID");
			}
			hasAppId = !TextUtils.isEmpty(
					appId);
			// A missing or empty APPLICATION_ID meta-data entry, or an unreadable package entry,
			// ends the build with a zzi built with 3.
			if (!hasAppId) {
				throw new zzi(3,
						"The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
			}
		}
		consentRequest.appId = appId;

		// The ad id is fetched only when the request is not limited; a fetch failure is logged and
		// the field is left unset.
		if (!((RequestParams) requestContext.params).limited) {
			AdIdProvider adIdProvider = (AdIdProvider) ((TaggedDispatcher) requestContext.dispatcher).tertiary;
			adIdProvider.getClass();
			String adId;
			try {
				if (false)
					throw (GooglePlayServicesRepairableException) null;
				adId = AdIdClient.fetch(adIdProvider.context).id;
			} catch (IOException | GooglePlayServicesNotAvailableException |
					 GooglePlayServicesRepairableException e2) {
				Log.d("UserMessagingPlatform", "Failed to get ad id.", e2);
				adId = null;
			}
			if (adId
					!= null) {
				consentRequest.adId = adId;
			}
		}

		List listEmptyList;
		// Geography 1 adds the EEA override and 2 the non-EEA override, while any other value adds
		// neither. The previewing flag is added whenever debug mode is on, so geography 1 gives
		// two flags.
		if (((DebugState) requestContext.debugState).active) {
			listEmptyList = new ArrayList<>();
			int i = ((DebugState) requestContext.debugState).geography;
			if (i != 1) {
				if (i == 2) {
					listEmptyList.add(zzcf.GEO_OVERRIDE_NON_EEA);
				}
			} else {
				listEmptyList.add(zzcf.GEO_OVERRIDE_EEA);
			}
			listEmptyList.add(zzcf.PREVIEWING_DEBUG_MESSAGES);
		} else {
			listEmptyList = Collections.emptyList();
		}
		consentRequest.debugFlags = listEmptyList;
		consentRequest.storedValues = ((com.google.android.gms.internal.consent_sdk.a_2) ((TaggedDispatcher) requestContext.dispatcher).primary).a();
		consentRequest.restricted = ((RequestParams) requestContext.params).limited;
		int sdkVersion = Build.VERSION.SDK_INT;
		String languageTag = Locale.getDefault().toLanguageTag();

		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.sdkVersion = sdkVersion;
		deviceInfo.model = Build.MODEL;
		deviceInfo.platform = 2;
		consentRequest.deviceInfo = deviceInfo;
		consentRequest.languageTag = languageTag;

		Configuration configuration = ((Application) ((TaggedDispatcher) requestContext.dispatcher).secondary).getResources().getConfiguration();
		((Application) ((TaggedDispatcher) requestContext.dispatcher).secondary).getResources().getConfiguration();
		ScreenInfo screenInfo = new ScreenInfo();
		screenInfo.widthDp = configuration.screenWidthDp;
		screenInfo.heightDp = configuration.screenHeightDp;
		screenInfo.density = ((Application) ((TaggedDispatcher) requestContext.dispatcher).secondary).getResources().getDisplayMetrics().density;
		List listEmptyList2;
		// Cutouts are reported only from API level 28, and only when activity, window, decor view,
		// insets and cutout are all present; null rectangles are skipped.
		if (sdkVersion < 28) {
			listEmptyList2 = Collections.emptyList();
		} else {
			Activity activity2 = (Activity) requestContext.activity;
			Window window = activity2 == null ? null : activity2.getWindow();
			View decorView = window == null ? null : window.getDecorView();
			WindowInsets rootWindowInsets = decorView == null ? null : decorView.getRootWindowInsets();
			DisplayCutout displayCutout = rootWindowInsets == null ? null : rootWindowInsets.getDisplayCutout();
			if (displayCutout == null) {
				listEmptyList2 = Collections.emptyList();
			} else {
				CutoutSupport.check(displayCutout);
				listEmptyList2 = new ArrayList();
				for (Rect rect : displayCutout.getBoundingRects()) {
					if (rect != null) {
						CutoutRect cutoutRect = new CutoutRect();
						cutoutRect.left = rect.left;
						cutoutRect.right = rect.right;
						cutoutRect.top = rect.top;
						cutoutRect.bottom = rect.bottom;
						listEmptyList2.add(cutoutRect);
					}
				}
			}
		}

		screenInfo.cutouts = listEmptyList2;
		consentRequest.screenInfo = screenInfo;

		Application application = ((Application) ((TaggedDispatcher) requestContext.dispatcher).secondary);
		PackageManager packageManager = application.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e3) {
		}

		AppInfo appInfo = new AppInfo();
		appInfo.packageName = application.getPackageName();
		CharSequence applicationLabel = packageManager.getApplicationLabel(((Application) ((TaggedDispatcher) requestContext.dispatcher).secondary).getApplicationInfo());
		appInfo.label = applicationLabel != null ? applicationLabel.toString() : null;

		// The version stays unset when package info could not be read; from API level 28 the long
		// version code is used.
		if (packageInfo != null) {
			appInfo.version = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
		}

		consentRequest.appInfo = appInfo;
		SdkInfo sdkInfo = new SdkInfo();
		sdkInfo.version = "2.1.0";
		consentRequest.sdkInfo = sdkInfo;
		return consentRequest;
	}

	public TaggedDispatcher(int i, Object obj, Object obj2, Object obj3) {
		this.kind = i;
		this.primary = obj;
		this.secondary = obj2;
		this.tertiary = obj3;
	}

	/**
	 * kind 8: primary holds the URI returned by getUri and secondary the source.
	 */
	public TaggedDispatcher(ej_2 source, Context context, Uri uri) {
		this.kind = 8;
		this.secondary = source;
		this.tertiary = context;
		this.primary = uri;
	}

	/**
	 * Argument order differs from the four-argument constructor above: values go to secondary,
	 * tertiary, primary, and kind comes last.
	 */
	public TaggedDispatcher(Object obj, Object obj2, Object obj3, int i) {
		this.kind = i;
		this.secondary = obj;
		this.tertiary = obj2;
		this.primary = obj3;
	}

	/**
	 * kind 1: primary gets a new LocationState, and tertiary the LocationManager used by
	 * getLastLocation.
	 */
	public TaggedDispatcher(Context context, LocationManager locationManager) {
		this.kind = 1;
		this.primary = new LocationState();
		this.secondary = context;
		this.tertiary = locationManager;
	}

	public TaggedDispatcher(AppContextHolder holder, int i) {
		this(holder);
	}

	/**
	 * Detects the hosting framework. A Unity version string resource sets secondary to Unity and
	 * tertiary to that string; otherwise a readable flutter_assets/NOTICES.Z asset sets secondary
	 * to Flutter; if neither is found, both slots stay null.
	 */
	public TaggedDispatcher(AppContextHolder holder) {
		int resourceId;
		this.kind = 14;
		this.primary = holder;
		Context context = holder.context;
		resourceId = ResourceLookup.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string");
		if (resourceId != 0) {
			this.secondary = "Unity";
			this.tertiary = context.getResources().getString(resourceId);
			CrashLogger.DEFAULT.debug("Unity Editor version is: " + ((String) this.tertiary));
			return;
		}

		int hasFlutterAssets = 0;
		if (context.getAssets() != null) {
			try {
				// An IOException from open leaves hasFlutterAssets at 0, so a missing asset counts
				// as no Flutter.
				InputStream inputStreamOpen = context.getAssets().open("flutter_assets/NOTICES.Z");
				if (inputStreamOpen != null)
					inputStreamOpen.close();
				hasFlutterAssets = 1;
			} catch (IOException e) {
			}

		}
		if (hasFlutterAssets != 0) {
			this.secondary = "Flutter";
			this.tertiary = null;
			CrashLogger.DEFAULT.debug("Development platform is: Flutter");
		} else {
			this.secondary = null;
			this.tertiary = null;
		}
	}

	/**
	 * Sets up kind 5: tertiary holds the pool, primary the parser list, and secondary a stream
	 * wrapper over the source sharing that pool.
	 */
	public TaggedDispatcher(BytePool bytePool, SourceStream sourceStream, List list) {
		kind = 5;

		Require.notNull(bytePool);
		tertiary = bytePool;
		List copy = (List) list;
		Require.notNull(copy);
		primary = copy;
		secondary = new com.bumptech.glide.load.data.o_2(sourceStream, bytePool);
	}

	/**
	 * Sets up kind 6: secondary holds the pool, tertiary the parser list, and primary a wrapper
	 * around the descriptor.
	 */
	public TaggedDispatcher(ParcelFileDescriptor parcelFileDescriptor, List list, BytePool bytePool) {
		kind = 6;
		Require.notNull(bytePool);
		secondary = bytePool;
		List copy = (List) list;
		Require.notNull(copy);
		tertiary = list;
		primary = new com.bumptech.glide.load.data.r_2(parcelFileDescriptor);
	}

	// Rethrows any throwable without declaring checked exceptions.
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
