/*
 * Wraps one shared asynchronous HTTP client that sends the uk, sk, ver and model headers on every
 * request, and turns each backend call into a numbered result for a single ResultCallback. Most
 * methods convert a JSONObject into form parameters with CryptoUtils and post them to a URL from
 * BikeInfo.apiConfig. On success they pass the body to listener.onResult with a fixed code; on
 * failure they call listener.onError, often through forwardResponse. The static sentOnce flags and
 * the AppState fields are shared with the rest of the app. mContext must be assigned before any
 * method that casts it to AppContainer or reads its files directory, and the Zendesk calls go
 * through the Support SDK rather than HTTP.
 */
package com.dorvetec.ohbike.network;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.dorvetec.ohbike.ble.BleLockConnector;
import com.dorvetec.ohbike.model.AppState;
import com.dorvetec.ohbike.model.Tracker;
import com.dorvetec.ohbike.model.ReportInfo;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.model.UserSession;
import com.dorvetec.ohbike.model.BikeInfo;
import com.dorvetec.ohbike.model.support.ZendeskHelper;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.BackgroundExecutor;
import com.dorvetec.ohbike.support.BitmapSaver;
import com.dorvetec.ohbike.support.CryptoUtils;
import com.dorvetec.ohbike.support.PhotoHelper;
import com.dorvetec.ohbike.support.SharedPrefsHelper;
import com.dorvetec.ohbike.support.ToastUtils;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.push.ResultCallback;
import com.dorvetec.ohbike.wxapi.AppContainer;
import com.dorvetec.scoot.R;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zendesk.support.CreateRequest;
import zendesk.support.CustomField;
import zendesk.support.Request;
import zendesk.support.Support;
import zendesk.support.UploadProvider;
import zendesk.support.UploadResponse;

public class ApiClient {
	// Each request gets its own context over the client's shared one: requests running at once
	// otherwise take each other's connection from it and fail as "Connection has been shut down".
	private AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443) {
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext context, HttpUriRequest request,
				String contentType, ResponseHandlerInterface handler, Context appContext) {
			// A BasicHttpContext with a parent reads attributes from the shared context but stores
			// new ones in itself, so per-request state stays separate while shared settings still
			// apply.
			return super.newAsyncHttpRequest(client, new BasicHttpContext(context), request, contentType, handler, appContext);
		}
	};
	/**
	 * Receives every outcome. The integer code tells which request it came from, e.g. 8 for the
	 * bike list and 22, 39, 40 or 41 for the four geofence variants.
	 */
	private ResultCallback listener;
	/**
	 * The constructor leaves this null and callers assign it. The upload methods cast it to
	 * AppContainer, and the picture cache uses it for its directory and preferences, so those
	 * calls need it set first.
	 */
	public Context mContext;
	// Each of these lets only the first successful response of its request through
	public static boolean sentOnce22;
	/**
	 * These are static, so one flag covers every ApiClient instance. A flag also stays true after
	 * a JSON parse error, and only resetSentFlags opens it again.
	 */
	public static boolean sentOnce39;
	public static boolean sentOnce40;
	public static boolean sentOnce41;
	
	
    /**
     * Clears all four flags so the next successful geofence response of each kind is delivered
     * again. Until this runs, each of codes 22, 39, 40 and 41 reaches the listener at most once.
     */
    public static void resetSentFlags() {
        sentOnce22 = false;
        sentOnce39 = false;
        sentOnce40 = false;
        sentOnce41 = false;
    }

	/**
	 * The four arguments become default headers on every request this client sends. The 30 s
	 * timeout is also the value the upload methods restore after their own 120 s window.
	 */
	public ApiClient(ResultCallback listener, String uk, String sk, String ver,
			String model) {


		this.httpClient.addHeader("uk", uk);
		this.httpClient.addHeader("sk", sk);
		this.httpClient.addHeader("ver", ver);
		this.httpClient.addHeader("model", model);
		 this.httpClient.setTimeout(30000);
		this.listener = listener;
	}





	// 更新uk
	public void updateUk(String uk) {
		// Replaces only the uk header. Later requests carry the new value, while sk, ver and model
		// stay as the constructor set them.
		httpClient.removeHeader("uk");
		httpClient.addHeader("uk", uk);
	}

	/**
	 * Delivers code 8 on both paths. The loading flag is cleared first in each callback, so a
	 * malformed body still ends the loading state even though no result is delivered.
	 */
	public void postBikeList(JSONObject joParams) {
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		httpClient.post(BikeInfo.apiConfig.vehicleUrl, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						AppState.vehicleLoading = false;

						String result = new String(responseBody);
						try {
							JSONObject jsonObject = new JSONObject(result);
							// trafficType is copied from AppState.vehicleType when the response
							// arrives, not when the request was sent. If the user switched type in
							// between, the tag shows the new type.
							jsonObject.put("trafficType", AppState.vehicleType);
							listener.onResult(8, jsonObject.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						AppState.vehicleLoading = false;

						// The failure body, or an empty string when there is none, goes to onError
						// under the same code 8.
						forwardResponse(responseBody, 8);
					}
				});

	}

	/**
	 * Delivers code 42 on success and on failure. The body is parsed and re-serialized, so only a
	 * valid JSON object reaches onResult; a parse failure ends with no callback at all.
	 */
	public void postPaymentConfig(JSONObject joParams) {

		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		httpClient.post(BikeInfo.apiConfig.clientIndexUrl, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String result = new String(responseBody);
						try {
							JSONObject jsonObject = new JSONObject(result);
							listener.onResult(42, jsonObject.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						forwardResponse(responseBody, 42);
					}
				});

	}

	/**
	 * Delivers code 43 and has the same shape as postPaymentConfig, including the silent end on an
	 * unparsable body.
	 */
	public void postTransactionId(JSONObject joParams) {
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		httpClient.post(BikeInfo.apiConfig.paymentUrl, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String result = new String(responseBody);
						try {
							JSONObject jsonObject = new JSONObject(result);
							listener.onResult(43, jsonObject.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						forwardResponse(responseBody, 43);
					}
				});
	}

	/**
	 * Delivers code 35. It mirrors postBikeList but uses its own URL and its own loading flag,
	 * AppState.scooterLoading.
	 */
	public void postScooterList(JSONObject joParams) {
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		String url = BikeInfo.apiConfig.scooterUrl;

		httpClient.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				AppState.scooterLoading = false;

				String result = new String(responseBody);
				try {
					JSONObject jsonObject = new JSONObject(result);
					jsonObject.put("trafficType", AppState.vehicleType);
					listener.onResult(35, jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				AppState.scooterLoading = false;

				forwardResponse(responseBody, 35);
			}
		});

	}

	/**
	 * Delivers code 36, with AppState.kickScooterLoading as its loading flag.
	 */
	public void postKickScooterList(JSONObject joParams) {
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		String url = BikeInfo.apiConfig.ekickscooterUrl;

		httpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				AppState.kickScooterLoading = false;

				String result = new String(responseBody);
				try {
					JSONObject jsonObject = new JSONObject(result);
					jsonObject.put("trafficType", AppState.vehicleType);
					listener.onResult(36, jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
				AppState.kickScooterLoading = false;

				forwardResponse(responseBody, 36);
			}
		});

	}

	/**
	 * Delivers code 38, with AppState.ebikeLoading as its loading flag.
	 */
	public void postEbikeList(JSONObject joParams) {
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		String url = BikeInfo.apiConfig.ebikeUrl;

		httpClient.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				AppState.ebikeLoading = false;

				String result = new String(responseBody);
				try {
					JSONObject jsonObject = new JSONObject(result);
					jsonObject.put("trafficType", AppState.vehicleType);
					listener.onResult(38, jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				AppState.ebikeLoading = false;

				forwardResponse(responseBody, 38);
			}
		});

	}

	/**
	 * Posts to regionUrl and delivers code 22 at most once until resetSentFlags runs.
	 * refreshingList is set true before the listener runs and set back to false on a transport
	 * failure or an unparsable body. A dropped duplicate leaves it untouched, and failures send
	 * nothing to the listener.
	 */
	public void postGeofence(JSONObject joParams, boolean flag1) {
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);

		httpClient.post(BikeInfo.apiConfig.regionUrl, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						// The flag is checked and set before parsing, so any later response of
						// this kind finds it set and is ignored.
						if (!sentOnce22) {
							sentOnce22 = true;
							AppState.refreshingList = true;
							String result = new String(responseBody);
							try {
								JSONObject jsonObject = new JSONObject(result);
								listener.onResult(22, jsonObject.toString());
							} catch (JSONException e) {
								// sentOnce22 stays true on this path, so a later valid response is
								// still dropped until the flags are reset.
								AppState.refreshingList =false;
								e.printStackTrace();
							}
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						AppState.refreshingList = false;

					}
				});
	}

	/**
	 * Same as postGeofence, but delivers code 39 guarded by sentOnce39.
	 */
	public void postMotorGeofence(JSONObject joParams, boolean flag1) {
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		httpClient.post(BikeInfo.apiConfig.regionUrl, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						if (!sentOnce39) {
							sentOnce39 = true;
							AppState.refreshingList = true;
							String result = new String(responseBody);
							try {
								JSONObject jsonObject = new JSONObject(result);
								listener.onResult(39, jsonObject.toString());
							} catch (JSONException e) {
								AppState.refreshingList =false;
								e.printStackTrace();
							}
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						// As in postGeofence, a failure only resets refreshingList; code 39 never
						// reaches onError.
						AppState.refreshingList = false;
					}
				});
	}

	/**
	 * Same as postGeofence, but delivers code 40 guarded by sentOnce40.
	 */
	public void postKickScooterGeofence(JSONObject joParams, boolean flag1) {
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		httpClient.post(BikeInfo.apiConfig.regionUrl,

		params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				// sentOnce40 is used by no other method, so kick-scooter geofence responses are
				// gated independently of the other three kinds.
				if (!sentOnce40) {
					sentOnce40 = true;
					AppState.refreshingList = true;
					String result = new String(responseBody);
					try {
						JSONObject jsonObject = new JSONObject(result);
						listener.onResult(40, jsonObject.toString());
					} catch (JSONException e) {
						AppState.refreshingList =false;
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				AppState.refreshingList = false;
			}
		});
	}

	/**
	 * Same as postGeofence, but delivers code 41 guarded by sentOnce41.
	 */
	public void postEBikeGeofence(JSONObject joParams, boolean flag1) {
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		httpClient.post(BikeInfo.apiConfig.regionUrl, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						if (!sentOnce41) {
							sentOnce41 = true;
							AppState.refreshingList = true;
							String result = new String(responseBody);
							try {
								JSONObject jsonObject = new JSONObject(result);
								listener.onResult(41, jsonObject.toString());
							} catch (JSONException e) {
								AppState.refreshingList =false;
								e.printStackTrace();
							}
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						AppState.refreshingList = false;
					}
				});
	}

	/**
	 * Shares its URL with postTransactionId, but passes the raw body on as code 9 without parsing it
	 * as JSON.
	 */
	public void postRecharge(JSONObject joParams) {
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		try {
			// An exception thrown while queueing the request is swallowed, and the listener then
			// hears nothing. Once the request is queued, a failure reaches onError as code 9
			// through forwardResponse.
			httpClient.post(BikeInfo.apiConfig.paymentUrl, params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
							String result = new String(responseBody);
							listener.onResult(9, result);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							forwardResponse(responseBody, 9);
						}
					});
		} catch (Exception e) {
		}

	}

	/*
	 * 上传服务器图片
	 */
	public void uploadFileWithProgress(File file,
			JSONObject joParams) {
		// A null file returns at once with no callback, so the caller gets neither progress nor an
		// error.
		if (file == null) {
			return;
		}
		try {
			RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
			// Adding a File makes RequestParams send the request as multipart form data. A file
			// that doesn't exist throws here and goes to the catch below.
			params.put("file", file);
			httpClient.post(BikeInfo.apiConfig.accountUrl, params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
							String resultStr = new String(responseBody);
							listener.onResult(10, resultStr);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
							// Failure uses code 14 rather than 10, carrying the server body or an
							// empty string.
							forwardResponse(responseBody, 14);
						}

						@Override
						public void onProgress(long bytesWritten, long totalSize) {
							// Progress shares code 10 with the final result and arrives as
							// "written&total", e.g. "40960&102400" when 40 KB of 100 KB are sent.
							// The listener can tell progress from the result only by the content.
							listener.onResult(10, bytesWritten + "&" + totalSize);
						}
					});
		} catch (Exception e) {
			// Reached when the file is missing or the parameters cannot be built. The null body
			// becomes an empty message for code 14.
			forwardResponse(null, 14);
		}
	}

	/*
	 * 上传服务器图片
	 */
	public void uploadFile(File file,
			JSONObject joParams) {
		// Performs the same upload as uploadFileWithProgress, but success goes to code 23, errors
		// go to code 24 as the Throwable's text, and progress is ignored.
		if (file == null) {
			return;
		}
		try {
			RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
			params.put("file", file);
			httpClient.post(BikeInfo.apiConfig.accountUrl, params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
							String resultStr = new String(responseBody);
							listener.onResult(23, resultStr);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
							listener.onError(24, "" + error);
						}

						@Override
						public void onProgress(long bytesWritten, long totalSize) {
						}
					});
		} catch (Exception e) {
			// "" + e gives the exception's toString, e.g. a missing file gives a message starting
			// with java.io.FileNotFoundException.
			listener.onError(24, "" + e);
		}
	}

	/*
	 * 还车拍照上传
	 */
	public void uploadMotorEndTripPicture(
			JSONObject joParams, File file) {

		// Uploads the trip-end photo and reports code 31 on success and 32 on failure. The file is
		// optional; when it is null, only the form fields are sent.
		try {
			// The longer timeout is set on the shared client and put back to 30 s in each callback
			// and in the catch, so every exit restores it. A new exit path that skips this would
			// leave all later requests on 120 s.
			httpClient.setTimeout(120000);

			RequestParams params = CryptoUtils.jsonObjectToMap(joParams);

			if (file != null) {
				TrackingHelper.logIfDebug("dwfregtet", "file!=null==" + file);
				params.put("file", file);

			}
			// The tracking entry records the parameters before the post is attempted, so it is
			// logged even if posting fails.
			JSONObject requestLog = new JSONObject();
			requestLog.put("des", "requestParams:" + params.toString()+",file:"+file);
			TrackingHelper.submitRequest(
					(AppContainer) mContext, "NativeBLE.uploadMotorEndTripPicture",
					requestLog.toString());

			httpClient.post(BikeInfo.apiConfig.orderUrl, params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

							String resultStr = new String(responseBody);
							listener.onResult(31, resultStr);
							httpClient.setTimeout(30000);
							TrackingHelper.logIfDebug("dwfregtet", "onSuccess=="
									+ resultStr);

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							TrackingHelper.logIfDebug("dwfregtet", "onFailure");

							listener.onError(32, "" + error);
							httpClient.setTimeout(30000);
						}

						@Override
						public void onProgress(long bytesWritten, long totalSize) {
						}
					});
		} catch (Exception e) {

			// Setup failures, such as a missing file, are reported to the web layer through
			// uploadFailMotorNativeError rather than to the listener.
			httpClient.setTimeout(30000);
			((AppContainer) mContext).getWebDelegate().uploadFailMotorNativeError();
					
			// JSONObject.quote escapes the exception text, e.g. quotes or backslashes in a
			// message, so the hand-built JSON stays valid.
			String des = "{\"des\":\"http uploadImgWithMotorEndOrder exception\",\"exception\":" + JSONObject.quote(e.toString()) + "}";
			TrackingHelper.submitRequest(
					(AppContainer) mContext, "NativeBLE.uploadMotorEndTripPicture",
					des);
			e.printStackTrace();
		}
	}

	/*
	 * 还车拍照上传
	 */
	public void uploadEndTripPicture(JSONObject joParams, File file) {

		// Follows the same flow as uploadMotorEndTripPicture, with codes 29 and 30 and
		// uploadFailJourneyNativeError on a setup failure.
		try {
			httpClient.setTimeout(120000);
			RequestParams params = CryptoUtils.jsonObjectToMap(joParams);

			if (file != null) {
				TrackingHelper.logIfDebug("dwfregtet", "file!=null==" + file);
				params.put("file", file);

			}
			JSONObject requestLog = new JSONObject();
			requestLog.put("des", "requestParams:" + params.toString()+",file:"+file);
			TrackingHelper.submitRequest(
					(AppContainer) mContext, "NativeBLE.uploadEndTripPicture",
					requestLog.toString());



			httpClient.post(BikeInfo.apiConfig.orderUrl, params,new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
							
							String resultStr = new String(responseBody);
							listener.onResult(29, resultStr);
							httpClient.setTimeout(30000);
							TrackingHelper.logIfDebug("dwfregtet", "onSuccess=="
									+ resultStr);
							
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
							TrackingHelper.logIfDebug("dwfregtet", "onFailure");
						
							listener.onError(30, "" + error);
							httpClient.setTimeout(30000);
						}
						@Override
						public void onProgress(long bytesWritten, long totalSize) {
						}
					});
		} catch (Exception e) {
			
			httpClient.setTimeout(30000);
			((AppContainer) mContext).getWebDelegate().uploadFailJourneyNativeError();
			String des = "{\"des\":\"http uploadImgWithEndOrder exception\",\"exception\":" + JSONObject.quote(e.toString()) + "}";
			TrackingHelper.submitRequest(
					(AppContainer) mContext, "NativeBLE.uploadEndTripPicture",
					des);
			e.printStackTrace();
		}
	}

	/*
	 * 上传驾驶证号拍照
	 */
	public void uploadDrivingLicense(JSONObject joParams) {

		try {
			// The early checks run before the timeout is raised, so an early return leaves the 30
			// s timeout untouched. It reports uploadFilesFailed to the web layer instead of
			// calling the listener.
			String des0 = "{\"des\":\"http uploadDrivingLicense\",\"params\":\""+joParams.toString()+"\"}";
			TrackingHelper.submitRequest(
					(AppContainer) mContext, "NativeUploadDriving.uploadDrivingPicture",
					des0);
			TrackingHelper.logIfDebug("dwdewfrffgr", "uploadDrivingLicense:"+joParams.toString());
			
			if(UserSession.getCurrent()==null){
				TrackingHelper.submitRequest(
						(AppContainer) mContext, "NativeUploadDriving.uploadDrivingPictureFailed",
						"{\"des\":\"DrivingLicenseModel is null\"}");
				((AppContainer) mContext).getWebDelegate().uploadFilesFailed();
				return;
			}
			// Only the number of attachments is checked, not which keys are present.
			if(UserSession.getCurrent().attachments.size()<4){
				TrackingHelper.submitRequest(
						(AppContainer) mContext, "NativeUploadDriving.uploadDrivingPictureFailed",
						"{\"des\":\"drivingImageList < 4\"}");
				((AppContainer) mContext).getWebDelegate().uploadFilesFailed();
				return;
			}


			httpClient.setTimeout(120000);
			RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
			// The attachment keys are fixed per identity type: Passport sends keys 1, 2, 3 and 6,
			// and IdentityCard sends 1, 2, 4, 5 and 6. Any other type posts only the form fields,
			// and a null identityType throws here and lands in the catch below.
			if (UserSession.getCurrent().identityType.equals("Passport")) {

				params.put("front_image", UserSession.getCurrent().attachments.get("1"));
				params.put("back_image", UserSession.getCurrent().attachments.get("2"));
				params.put("identity_image", UserSession.getCurrent().attachments.get("3"));
				params.put("live_photo", UserSession.getCurrent().attachments.get("6"));


			} else if(UserSession.getCurrent().identityType.equals("IdentityCard")) {

				params.put("front_image", UserSession.getCurrent().attachments.get("1"));
				params.put("back_image", UserSession.getCurrent().attachments.get("2"));
				params.put("identity_image", UserSession.getCurrent().attachments.get("4"));
				params.put("identity_back_image", UserSession.getCurrent().attachments.get("5"));
				params.put("live_photo", UserSession.getCurrent().attachments.get("6"));

			}

			JSONObject requestLog = new JSONObject();
			String des = "requestParams:" + params.toString();
			requestLog.put("des", des);
			TrackingHelper.submitRequest(
					(AppContainer) mContext, "NativeUploadDriving.uploadDrivingPicture",
					requestLog.toString());
			TrackingHelper.logIfDebug("dewfefwf", "上传:"+des);

			httpClient.post(BikeInfo.apiConfig.accountUrl, params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

							String resultStr = new String(responseBody);
							listener.onResult(27, resultStr);
							httpClient.setTimeout(30000);
							TrackingHelper.logIfDebug("dwfregtet", "onSuccess=="
									+ resultStr);

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							TrackingHelper.logIfDebug("dwfregtet", "onFailure");
							// Unlike the other uploads, the error text here is error.getMessage(),
							// which can be null for a Throwable without a message.
							listener.onError(28, error.getMessage());
							httpClient.setTimeout(30000);
						}

						@Override
						public void onProgress(long bytesWritten, long totalSize) {
						}
					});
		} catch (Exception e) {
			// Any exception after the checks restores the timeout, logs the quoted exception text
			// and reports uploadFilesFailed, so the listener never receives code 28 from this
			// path.
			httpClient.setTimeout(30000);
			String des = "{\"des\":\"uploadEndTripPictureFaild\",\"http errorinfo\":" + JSONObject.quote(e.toString()) + "}";
			TrackingHelper.submitRequest(
					(AppContainer) mContext, "NativeUploadDriving.uploadDrivingPictureFailed",
					des);
			((AppContainer) mContext).getWebDelegate().uploadFilesFailed();
			TrackingHelper.logIfDebug("dwdewfrffgr", "uploadDrivingLicense Exception:"+e.toString());

			e.printStackTrace();
		}
	}

	/**
	 * Delivers code 25 with the raw body; failures produce no callback.
	 */
	public void postPlaceSearch(JSONObject joParams) {
		String url = BikeInfo.apiConfig.regionUrl;
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		httpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String result = new String(responseBody);
				listener.onResult(25, result);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			}
		});
	}

	/**
	 * Delivers code 12 with the raw body. It uses the same regionUrl as the geofence and
	 * place-search calls; only the posted parameters differ between them.
	 */
	public void postRoute(JSONObject joParams) {
		String url = BikeInfo.apiConfig.regionUrl;
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		httpClient.post(url, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						String result = new String(responseBody);
						listener.onResult(12, result);

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
					}
				});
	}

	/**
	 * Posts to loggerUrl and ignores the outcome. Exceptions while building or queueing the
	 * request are only printed.
	 */
	public void postFireAndForget(JSONObject joParams) {
		String url = BikeInfo.apiConfig.loggerUrl;
		try {
			RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
			httpClient.post(url, params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds its parameters directly instead of through CryptoUtils, reading the user and app info
	 * from Services at call time. entry.lastLocation must be non-null, or the call throws before
	 * anything is sent.
	 */
	public void postLog(final Tracker entry) {
		// Spaces become hyphens so the model is a single token. For example, brand "Acme" with
		// model "Model X 2" gives mobile_model "Acme Model-X-2".
		String deviceModel = Build.MODEL.replace(" ", "-");
		RequestParams params = new RequestParams();
		params.put("ak", Services.appInfo.appKey);
		params.put("uk", Services.user.userKey);
		params.put("serial_no", Tracker.sessionId);
		params.put("mobile_os", "Android:" + Build.VERSION.RELEASE);
		params.put("mobile_model", Build.BRAND + " " + deviceModel);
		params.put("mobile_time", entry.time);
		params.put("app_version", Services.appInfo.versionName);
		params.put("longitude", Double.valueOf(entry.lastLocation.longitude));
		params.put("latitude", Double.valueOf(entry.lastLocation.latitude));
		params.put("label", entry.label);
		params.put("order_no", Services.user.orderNo);
		params.put("content", entry.content);
		params.put("sim_id", Services.user.simId);
		httpClient.post(BikeInfo.apiConfig.logAddUrl, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				TrackingHelper.logIfDebug("fregtgtrhy", "onSuccess:" + entry.time);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				TrackingHelper.logIfDebug("fregtgtrhy", "onFailure:" + error.getMessage());
			}
		});
	}

	public void fetchBeaconStatus(final BleLockConnector connector) {
		// Runs only when the app name contains "Vantaa"; otherwise the connector's ibeaconEnabled
		// is left as it is.
		if (!Services.appInfo.appName.contains("Vantaa")) {
			return;
		}
		try {
			httpClient.get(
					BikeInfo.apiConfig.beaconStatusUrl,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							try {
								String s = new String(responseBody);
								JSONObject jsonObject = new JSONObject(s);
								// A status of 0 enables beacons and any other integer disables
								// them. A body without an integer status throws JSONException and
								// leaves the flag unchanged, as does a failed request.
								if (jsonObject.getInt("status") == 0) {
									connector.ibeaconEnabled = true;
								}else {
									connector.ibeaconEnabled=false;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {

						}
					});
		} catch (Exception e) {
		}
	}

	public void fetchRssiConfig(final BleLockConnector connector) {
		try {
			// The timestamp query makes each URL distinct, so an HTTP cache cannot return an older
			// threshold.
			httpClient.get(BikeInfo.apiConfig.beaconRssiUrl
					+ "?random=" + System.currentTimeMillis(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							try {
								String s = new String(responseBody);

								JSONObject jsonObject = new JSONObject(s);
								// The value is written straight into the connector. The connector
								// keeps its previous threshold when the body lacks an integer rssi
								// or the request fails.
								connector.rssiThreshold = jsonObject.getInt("rssi");
								TrackingHelper.logIfDebug("dafewfrgtege", connector.rssiThreshold + "====");


							} catch (JSONException e) {
								e.printStackTrace();
							}


						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {

						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * Delivers code 45 with the raw body and adds a timestamp query like fetchRssiConfig does;
	 * failures are silent.
	 */
	public void fetchIconConfig() {
		try {
			httpClient.get(
					BikeInfo.apiConfig.iconConfigUrl
							+ "?rnd=" + System.currentTimeMillis(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String s = new String(responseBody);

							listener.onResult(45, s);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * Every failure routed here reaches onError with its code. A null body, as from a connection
	 * error or the upload catch block, becomes "" rather than "null".
	 */
	private void forwardResponse(byte[] responseBody, int reqCode) {
		String response = responseBody == null ? "" : new String(responseBody);
		listener.onError(reqCode, response);
	}

	/**
	 * Retrieves configuration file for HTML5 UI.
	 */
	public void fetchH5Config(final Context context) {
		// An empty RequestParams adds no query string. Code 44 carries the raw config, and a
		// failure does nothing beyond a blank debug log.
		httpClient.get(BikeInfo.apiConfig.h5ConfigUrl, new RequestParams(), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String config = new String(responseBody);
				listener.onResult(44, config);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				Log.d("", "");
			}

		});
	}

	/*
	 * 上传图片到 Zendesk，文件名为当前时间
	 */
	public void uploadZendeskAttachment(final Context appContext, final String imageUriString) {

		// ZendeskHelper.identify runs first in both Zendesk methods, before any provider is
		// fetched.
		ZendeskHelper.identify(appContext);

		final UploadProvider uploadProvider = Support.INSTANCE.provider().uploadProvider();

		// The photo is compressed to a file first. The upload name is the time to the second
		// (yyyyMMddHHmmss plus .jpg), so two uploads in the same second share a name.
		File photo = PhotoHelper.compressPhoto(imageUriString,appContext);
		String name = "/"+new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date())+".jpg";

		uploadProvider.uploadAttachment(name, photo, "image/jpeg", new ZendeskCallback<UploadResponse>() {
			@Override
			public void onSuccess(UploadResponse result) {

				// Code 18 joins the original URI and the upload token with ';', so the caller can
				// match each token to its image. An error shows a toast and sends code 20.
				listener.onResult(18, imageUriString + ";" + result.getToken());

			}

			@Override
			public void onError(ErrorResponse error) {
				ToastUtils.showLongToast(appContext,appContext.getString(R.string.upload_failed));
				listener.onError(20, "" + error);
			}
		});
	}

	public void createZendeskTicket(final Context appContext,final ReportInfo report) {

		ZendeskHelper.identify(appContext);

		StringBuffer description = new StringBuffer();

		// buildTicketFields returns the custom fields and also fills description through the
		// StringBuffer, so it must run before setDescription reads the buffer.
		ArrayList<CustomField> customFieldList = ZendeskHelper.buildTicketFields(report,description,Services.user.userEmailAddressOrPhoneNumber);

		// Initialize create request
		final CreateRequest ticketRequest = new CreateRequest();
		ticketRequest.setSubject("Custom ticket");
		ticketRequest.setAttachments(report.attachmentNames);
		ticketRequest.setDescription(description.toString());
		ticketRequest.setCustomFields(customFieldList);

		List<String> tagList = new ArrayList<>();
		// Image-derived tags use the issue mapping when the vehicle type is motorCycle and the
		// lock-reason mapping otherwise; without images the list starts empty.
		if (report.images != null) {
			if(AppState.vehicleType.equals("motorCycle")){
				tagList = ZendeskHelper.toScooterIssueTags(report.images);
			}else {
				tagList = ZendeskHelper.toLockReasonTags(report.images);
			}
		}
		if (report.region != null) {
			// The region becomes a tag in lowercase with spaces replaced, e.g. "North Park" gives
			// region_north_park. The suggestion2 tag for addParkingSpot is added only when a
			// region is present.
			tagList.add("region_"+report.region.toLowerCase().replace(" ", "_"));
             if (report.type.equals("addParkingSpot")) {
            	 tagList.add("suggestion2");
				}
		}

		ticketRequest.setTags(tagList);



		Support.INSTANCE.provider().requestProvider().createRequest(ticketRequest, new ZendeskCallback<Request>() {
			@Override
			public void onSuccess(Request request) {
				// Success returns report.type as code 19. Failure sends code 21 with the error
				// reason before showing a toast.
				listener.onResult(19, report.type);
			}

			@Override
			public void onError(ErrorResponse error) {
				listener.onError(21, "" + error.getReason());
				ToastUtils.showLongToast(appContext,appContext.getString(R.string.upload_to_zendesk_failed));
			}
		});
	}
	
	private void saveScreenImage(final boolean isScreen,final byte[] imageByte,final String pictureId ) {
		
		// Decoding and saving run off the calling thread, so the download callback returns without
		// waiting for bitmap work or file writes.
		BackgroundExecutor.runInBackground(new Runnable() {
			
			@Override
			public void run() {
				// The image is scaled to fit 1080 by 1920. A null bitmap, e.g. from bytes that are
				// not an image, ends the task without saving or touching preferences.
				Bitmap bitmap = AppUtils.decodeByteArrayScaled(imageByte,1080,1920);
				if (bitmap!=null) {
					// Files are written to a screenImage folder inside the parent of
					// getFilesDir(), so mContext must be set before the first download.
					File file = BitmapSaver.saveBitmap(bitmap, mContext.getFilesDir().getParent()+"/screenImage/", ".jpg");
					TrackingHelper.logIfDebug("dwefrgt3g3", isScreen+"==="+(file != null ? file.getPath() : null));
					if (file != null) {
						saveImageToPrefs(file, isScreen, pictureId);
					}
				}
				
			}
		});
		
	}
	
	/**
	 * synchronized on this instance, so each picture's path and id are written together even when
	 * the screen and ad downloads finish at the same time. isScreen selects which pair of keys is
	 * updated.
	 */
	private  synchronized  void saveImageToPrefs(File file,boolean isScreen,String pictureId){

		if (isScreen) {
			SharedPrefsHelper.putPreference(mContext, "screen_picture_url", file.getPath());
			SharedPrefsHelper.putPreference(mContext, "screen_picture_id", pictureId);
		}else {
			SharedPrefsHelper.putPreference(mContext, "ad_picture_url", file.getPath());
			SharedPrefsHelper.putPreference(mContext, "ad_picture_id", pictureId);
		}
		
	}
	
	private void downloadPicture(final boolean isScreen,final Context context,String pictureUrl,final String pictureId) {


		// BinaryHttpResponseHandler accepts only its default allowed content types, so a response
		// of any other type goes to onFailure and nothing is saved.
		httpClient.get(context, pictureUrl, new BinaryHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				TrackingHelper.logIfDebug("dwefrgt3g3", "onSuccess");
				saveScreenImage(isScreen, responseBody, pictureId);
				
			}


			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				TrackingHelper.logIfDebug("dwefrgt3g3", "onFailure=="+error.getMessage());
				
			}
		});
	
	
		
	}
	
	 private void handlePictureConfig(boolean isScreen,String result) {


			// Reads data.picture_url and data.picture_id. A missing data object or field throws
			// JSONException, which is treated as nothing to update, so no download starts.
			try {
				JSONObject jsonObject1 = new JSONObject(result);
				JSONObject jsonObject = jsonObject1.getJSONObject("data");
				String pictureUrl = jsonObject.getString("picture_url");
				String pictureId = jsonObject.getString("picture_id");
				TrackingHelper.logIfDebug("dwefrgt3g3", pictureUrl);
				downloadPicture(isScreen, mContext, pictureUrl, pictureId);

			} catch (JSONException e) {
				TrackingHelper.logIfDebug("dwefrgt3g3","不需要更新=="+isScreen);
				e.printStackTrace();
			}		
		}
	
	/**
	 * Entry point of the picture cache: the config response drives handlePictureConfig, then
	 * downloadPicture, saveScreenImage and saveImageToPrefs in turn. isScreen is passed through
	 * every step to pick the screen or ad preference keys.
	 */
	public void fetchPictureConfig(final boolean isScreen,JSONObject joParams) {

		String url = BikeInfo.apiConfig.clientUrl;
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		httpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String result = new String(responseBody);
				TrackingHelper.logIfDebug("dwefrgt3g3", Thread.currentThread().getName());

				handlePictureConfig(isScreen, result);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			}
		});
	
	}

	public void fetchAppUpdateInfo(JSONObject joParams) {
		String url = BikeInfo.apiConfig.clientUrl;
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		// Sent as a GET with the parameters in the query string, unlike most calls here. It uses
		// the same clientUrl as fetchPictureConfig and postUserRegion, and code 33 carries the raw
		// body.
		httpClient.get(url, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						String result = new String(responseBody);
						listener.onResult(33, result);


					}

					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {

					}
				});

	}
	
	
	public void checkAppVersion() {
	

		
		
		// A failure or an unparsable body sends a new request at once, with no delay or limit. The
		// loop therefore stops only when a status of 0 or 1 arrives.
		httpClient.get(BikeInfo.apiConfig.appCheckerUrl,
		new AsyncHttpResponseHandler() {
            
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				
				String result = new String(responseBody);
				JSONObject jsonObject;
				int appStatus;
				try {
					jsonObject = new JSONObject(result);
					appStatus = jsonObject.getInt("status");
					TrackingHelper.logIfDebug("dwefrewget", appStatus+"=="+Thread.currentThread().getName());
					// 0 shuts the app down, 1 lets it run, anything else asks again
					switch (appStatus) {
					case 0:
						System.exit(0);
						break;

					case 1:

						break;
					default:
						checkAppVersion();
						break;
					}
					
				} catch (JSONException e) {
					
					checkAppVersion();
					e.printStackTrace();
				}
			
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				checkAppVersion();
			}
		});
	}
	
	
	public void checkBreaker(final String breakerKey) {
	
		// Uses the same retry pattern as checkAppVersion, keyed on isCrash. The dialog is shown on
		// mContext, so it must be set to a context that can show dialogs.
		httpClient.get(BikeInfo.apiConfig.appBreakerUrl,
	    		new AsyncHttpResponseHandler() {
	                
	    			@Override
	    			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
	    				
	    				String result = new String(responseBody);
						JSONObject jsonObject;
						int isCrash;
						try {
							jsonObject = new JSONObject(result);
							isCrash = jsonObject.getInt("isCrash");
							TrackingHelper.logIfDebug("dwefrewget", isCrash+"=="+Thread.currentThread().getName());
							
								// 1 forces the user to quit, anything other than 0 or 1 asks again
								switch (isCrash) {
								case 0:
									
									break;

								case 1:

									// Both buttons call System.exit(0), so neither button lets the
									// user continue.
									DialogUtil.showAlertDialog(mContext,
											"This version is already expired,pls update to the newest version",
											"exit", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													System.exit(0);

												}
											}, "exit", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													System.exit(0);

												}
											});

									break;
								default:
									checkBreaker(breakerKey);
									break;
								}
							
						} catch (JSONException e) {
							
							checkBreaker(breakerKey);
							e.printStackTrace();
						}
					}
	    			
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				checkBreaker(breakerKey);
			}
		});
	}

	public void postBackRackList(JSONObject joParams, final boolean isMotorData) {

		String url = "";
		if (Services.appInfo.appName.contains("Vantaa")) {
			url = BikeInfo.apiConfig.openApiUrl;
		} else {
			url = BikeInfo.apiConfig.vehicleUrl;
		}

		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		try {
			httpClient.post(url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
					String result = new String(responseBody);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						jsonObject.put("isMotorData", isMotorData);
						listener.onResult(13, jsonObject.toString());
					} catch (JSONException e) {
						AppState.refreshingMap = false;
						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					// refreshingMap is cleared here, on a parse error and on a queueing exception;
					// after a successful parse it is left as it is.
					AppState.refreshingMap = false;

					forwardResponse(responseBody, 13);
				}
			});
		} catch (Exception e) {
			AppState.refreshingMap = false;
		}
	}

	public void postUserRegion(JSONObject joParams) {
		String url = BikeInfo.apiConfig.clientUrl;
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		httpClient.post(url, params,
		new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String result = new String(responseBody);
				listener.onResult(26, result);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {

			}
		});
	}

	/**
	 * Uses vehicleUrl and reports code 34, tagging the result with isWheelchairData.
	 */
	public void postWheelchairData(JSONObject joParams) {
		String url = BikeInfo.apiConfig.vehicleUrl;
		RequestParams params = CryptoUtils.jsonObjectToMap(joParams);
		try {
			httpClient.post(url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {

					// If the selected type changed away from wheelchair while the request ran, the
					// response is dropped and refreshingMap cleared, so a stale list never reaches
					// the listener.
					if (!AppState.vehicleType.equals("wheelchair")) {
						AppState.refreshingMap = false;
						return;
					}
					String result = new String(responseBody);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						jsonObject.put("isWheelchairData", true);
						listener.onResult(34, jsonObject.toString());
					} catch (JSONException e) {
						AppState.refreshingMap = false;
						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					AppState.refreshingMap = false;
				}
			});
		} catch (Exception e) {

		}
	}

	/**
	 * Cancels every pending and running request of the shared client, interrupting those in
	 * progress, whichever method queued them.
	 */
	public void cancelRequests() {
		if (httpClient != null) {
			httpClient.cancelAllRequests(true);
		}
	}

}
