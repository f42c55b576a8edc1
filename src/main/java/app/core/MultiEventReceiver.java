/*
 * Forwards each received broadcast to one target chosen at construction, with mode telling
 * onReceive how to cast target and what to do. Modes 0 to 6 hand off to a change manager, an
 * intent handler, a background scheduler, a map of receivers to intent filters, a screen-state
 * flag and two further targets. Every other mode classifies the active network into an integer
 * code and reports it to the target, sometimes through a telephony callback. Both fields are
 * final, so one instance always serves one mode.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;

import broadcast.LocalReceivers;
import broadcast.ScreenState;
import com.google.android.gms.internal.ads.aa2;
import com.google.android.gms.internal.ads.gd_2;
import com.google.android.gms.internal.ads.jb_2;
import com.google.android.gms.internal.ads.oz1;
import com.google.android.gms.internal.ads.w12;
import nullchecks.ParamChecks;
import receivers.IntentHandler;
import workers.ScheduledTask;
import workers.WorkScheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class MultiEventReceiver extends BroadcastReceiver {
	/**
	 * Values outside 0 to 6 select the network branch, which expects a w12 target.
	 */
	public final int mode;
	public final Object target;

	public MultiEventReceiver(Object object, int mode) {
		this.mode = mode;
		this.target = object;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		int index = 0;
		switch (this.mode) {
			case 0:
				((ModeChangeManager) this.target).onChanged();
				return;
			case 1:
				ParamChecks.checkParam(context, "context");
				ParamChecks.checkParam(intent, "intent");
				((IntentHandler) this.target).handle(intent);
				return;
			case 2: {
				WorkScheduler scheduler = (WorkScheduler) this.target;
				// Calling getClass throws NullPointerException when target is null, before any
				// task is built or queued.
				scheduler.getClass();
				ScheduledTask task = new ScheduledTask(scheduler, 2);
				WorkScheduler.EXECUTOR.execute(task);
				return;
			}
			case 3: {
				LocalReceivers localReceivers = (LocalReceivers) this.target;
				synchronized (localReceivers) {
					// Matches are collected before any receiver runs, so the entry-set walk has
					// ended first. Only the action is compared, and an action found in no filter
					// reaches nobody.
					ArrayList arrayList = new ArrayList();
					for (Map.Entry entry : (Set<Map.Entry>) localReceivers.receivers
							.entrySet()) {
						if (((IntentFilter) entry.getValue()).hasAction(
								intent.getAction())) {
							arrayList.add((BroadcastReceiver) entry.getKey());
						}
					}
					int size = arrayList.size();
					while (index < size) {
						((BroadcastReceiver) arrayList.get(index)).onReceive(context,
								intent);

						index++;
					}
				}
				return;
			}
			case 4:
				if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
					((ScreenState) this.target).userPresent = true;
				} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
					((ScreenState) this.target).userPresent = false;
				}
				return;
			case 5: {
				jb_2 player = (jb_2) this.target;
				Handler handler = jb_2.H;
				player.d();
				return;
			}
			case 6: {
				gd_2 view = (gd_2) this.target;
				int constant = gd_2.K;
				view.c(3);
				return;
			}
			default: {
				// Maps the active network to a connection type code.
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
				// Code 0 remains when there is no connectivity service or when reading the active
				// network throws SecurityException; 1 means no active network or not connected.
				int networkType = 0;
				if (connectivityManager != null) {
					NetworkInfo activeNetworkInfo = null;
					boolean queried = true;
					try {
						activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
					} catch (SecurityException unused) {
						queried = false;
					}
					if (queried) {
						if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
							networkType = 1;
						} else {
							int type = activeNetworkInfo.getType();
							if (type == 1) {
								networkType = 2;
							} else if (type == 0 || type == 4 || type == 5) {
								// Mobile-family types are refined by subtype: for example subtype
								// 13 gives 5, and subtype 16, listed nowhere, gives 6 through the
								// default.
								switch (activeNetworkInfo.getSubtype()) {
									case 1:
									case 2:
										networkType = 3;
										break;
									case 3:
									case 4:
									case 5:
									case 6:
									case 7:
									case 8:
									case 9:
									case 10:
									case 11:
									case 12:
									case 14:
									case 15:
									case 17:
										networkType = 4;
										break;
									case 13:
										networkType = 5;
										break;
									case 18:
										networkType = 2;
										break;
									case 20:
										// When aa2.a is below 29 this case sets nothing, so
										// subtype 20 reports 0.
										if (aa2.a >= 29) {
											networkType = 9;
										}
										break;
									default:
										networkType = 6;
										break;
								}
							} else if (type == 6) {
								networkType = 5;
							} else if (type == 9) {
								networkType = 7;
							} else {
								networkType = 8;
							}
						}
					}
				}
				// Code 5 with aa2.a at least 31 is not reported directly: a callback built from
				// the listener is registered on the main executor and unregistered straight away.
				// Code 5 goes to the listener only if the service lookup or either call throws.
				if (aa2.a >= 31 && networkType == 5) {
					w12 listener = (w12) this.target;
					TelephonyManager telephonyManager;
					try {
						telephonyManager = (TelephonyManager) context.getSystemService("phone");
					} catch (RuntimeException e8) {
						w12.c(listener, 5);
						return;
					}
					telephonyManager.getClass();
					try {
						oz1 callback = new oz1(listener);
						telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
						telephonyManager.unregisterTelephonyCallback(callback);
						return;
					} catch (RuntimeException e8) {
						w12.c(listener, 5);
					}
				} else {
					w12.c((w12) this.target, networkType);
				}
				return;
			}
		}
	}

	public MultiEventReceiver(Object object, int mode, int flags) {
		this.mode = mode;
		this.target = object;
	}
}
