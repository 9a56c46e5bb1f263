/*
 * Reads package metadata from Android's PackageManager, then in the background loads app settings,
 * merges scanned and registered kits, and creates or updates the app record before reloading
 * settings. The choice between create and update depends on the settings status. isEnabled fills
 * the fields that buildRequest reads, so they stay null unless it ran first. configure returns
 * true only when settings loaded and handleSettings reported the app ready.
 */
package fabric.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import fabric.core.services.network.HttpRequestFactory;
import fabric.core.services.network.DefaultHttpRequestFactory;

import fabric.core.internal.util.DeviceIdentifier;
import device.util.DeviceUtils;
import fabric.core.internal.util.InstallerPackage;

import io.fabric.settings.AppRequestData;
import io.fabric.settings.AppSettings;
import io.fabric.settings.CreateAppSpiCall;
import io.fabric.settings.IconRequest;
import io.fabric.settings.SettingsController;
import io.fabric.settings.SettingsSnapshot;
import io.fabric.settings.UpdateAppSpiCall;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

class KitInitializer extends Kit
{
	private final HttpRequestFactory requestFactory = new DefaultHttpRequestFactory();
	/**
	 * When null, configure starts from an empty map, so only the registered kits are reported.
	 */
	private final Future< Map< String, KitInfo > > kitsFuture;
	private final Collection< Kit > kits;
	private PackageManager packageManager;
	private PackageInfo packageInfo;
	private String packageName;
	private String targetSdkVersion;
	private String versionName;
	private String appLabel;
	private String versionCode;
	private String installerPackageName;

	public KitInitializer( Future< Map< String, KitInfo > > kitsFuture,
			Collection< Kit > kits )
	{
		this.kitsFuture = kitsFuture;
		this.kits = kits;
	}


	/**
	 * Reads the installer, package name, version code and name, label and target SDK into fields;
	 * a missing version name becomes "0.0". A NameNotFoundException is logged and gives false,
	 * leaving later fields unset.
	 */
	@Override
	protected boolean isEnabled()
	{
		try
		{
			installerPackageName = getAppInfo().getInstallerPackageName();
			packageManager = getContext().getPackageManager();
			packageName = getContext().getPackageName();
			packageInfo = packageManager.getPackageInfo( packageName, 0 );
			versionCode = Integer.toString( packageInfo.versionCode );
			versionName = packageInfo.versionName == null
					? "0.0" : packageInfo.versionName;
			appLabel = packageManager
					.getApplicationLabel( getContext().getApplicationInfo() )
					.toString();
			targetSdkVersion = Integer
					.toString( getContext().getApplicationInfo().targetSdkVersion );
			return true;
		}
		catch ( PackageManager.NameNotFoundException e )
		{
			Fabric.getLogger().error( "Fabric", "Failed init", e );
			return false;
		}
	}


	@Override
	protected Object doInBackground()
	{
		return configure();
	}

	protected Boolean configure()
	{
		boolean isConfigured = false;
		// The icon hash is computed before settings load and outside the try, so an exception here
		// escapes configure instead of being logged.
		final String iconHash = DeviceUtils.getAppIconHash( getContext() );
		final SettingsSnapshot settingsData = fetchSettings();
		if ( settingsData != null )
		{
			try
			{
				// Future.get() blocks until the kit scan finishes; its exceptions are caught
				// below.
				final Map< String, KitInfo > kitInfos =
						this.kitsFuture != null ? this.kitsFuture.get()
								: new HashMap< String, KitInfo >();
				mergeKits( kitInfos, this.kits );
				isConfigured = handleSettings( iconHash, settingsData.appSettings,
						kitInfos.values() );
			}
			catch ( Exception e )
			{
				Fabric.getLogger().error( "Fabric",
						"Error performing auto configuration.", e );
			}
		}
		return isConfigured;
	}

	private SettingsSnapshot fetchSettings()
	{
		try
		{
			// Initializes the shared controller with this kit's version data and endpoint, loads
			// cached settings, then returns awaitSettingsData's result; any exception gives null,
			// so configure skips the rest.
			SettingsController.getInstance()
					.initialize( this, appInfo,
							requestFactory,
							versionCode, versionName, getApiEndpoint() )
					.loadCachedSettings();
			return SettingsController.getInstance().awaitSettingsData();
		}
		catch ( Exception e )
		{
			Fabric.getLogger().error( "Fabric", "Error dealing with settings",
					e );
			return null;
		}
	}

	/**
	 * Adds a "binary" entry for each kit whose identifier is not yet a key, mutating and returning
	 * the given map, so existing entries win. Example: map {a} with kits a and b adds only b.
	 */
	Map< String, KitInfo > mergeKits( Map< String, KitInfo > kitInfoMap,
			Collection< Kit > kits )
	{
		for ( Kit kit : kits )
		{
			if ( !kitInfoMap.containsKey( kit.getIdentifier() ) )
			{
				kitInfoMap.put( kit.getIdentifier(),
						new KitInfo( kit.getIdentifier(), kit.getVersion(),
								"binary" ) );
			}
		}
		return kitInfoMap;
	}

	/**
	 * "new" creates the app and, only if that succeeds, forces a reload; "configured" only
	 * reloads; any other status, null included, counts as ready, first sending an update when
	 * updateRequired is set, whose result does not change the return value.
	 */
	private boolean handleSettings(
			String iconHash,
			AppSettings appSettingsData,
			Collection< KitInfo > kitInfos )
	{
		boolean readyToUse = false;
		if ( "new".equals( appSettingsData.status ) )
		{
			if ( createApp( iconHash,
					appSettingsData, kitInfos ))
			{
				readyToUse = SettingsController.getInstance()
						.forceReloadSettings();
			}
			else
			{
				Fabric.getLogger().error( "Fabric",
						"Failed to create app with Crashlytics service.",
						null );
			}
		}
		else if ( "configured".equals( appSettingsData.status ) )
		{
			readyToUse = SettingsController.getInstance().forceReloadSettings();
		}
		else
		{
			if ( appSettingsData.updateRequired)
			{
				Fabric.getLogger()
						.debug( "Fabric",
								"Server says an update is required - forcing a " +
										"full App update." );
				updateApp( iconHash,
						appSettingsData, kitInfos );
			}
			readyToUse = true;
		}
		return readyToUse;
	}

	/**
	 * Builds the icon request and app payload, then sends them through a create call to the URL
	 * from the settings.
	 */
	private boolean createApp(
			String iconHash,
			AppSettings appSettingsData,
			Collection< KitInfo > kitInfos )
	{
		final IconRequest iconRequest =
				IconRequest.build( getContext(), iconHash );
		final AppRequestData appRequestData = buildRequest(
				iconRequest,
				kitInfos );
		return new CreateAppSpiCall( this,
				this.getApiEndpoint(), appSettingsData.url,
				this.requestFactory )
				.invoke( appRequestData );
	}

	private boolean updateApp(
			String iconHash,
			AppSettings appSettingsData,
			Collection< KitInfo > kitInfos )
	{
		return sendApp(
				appSettingsData,
				IconRequest.build( getContext(), iconHash ),
				kitInfos );
	}

	/**
	 * Same payload as createApp, sent through an update call to the settings URL.
	 */
	private boolean sendApp(
			AppSettings appSettingsData,
			IconRequest iconRequest,
			Collection< KitInfo > kitInfos )
	{
		final AppRequestData appRequestData = buildRequest(
				iconRequest,
				kitInfos );
		return new UpdateAppSpiCall( this,
				this.getApiEndpoint(), appSettingsData.url,
				this.requestFactory )
				.invoke( appRequestData );
	}

	/**
	 * Combines device id, app identifier, the version fields set in isEnabled, a sorted hash of
	 * the build id, label, installer id and target SDK with the icon and kit list.
	 */
	private AppRequestData buildRequest(
			IconRequest iconRequest,
			Collection< KitInfo > kitInfos )
	{
		final Context context = getContext();
		return new AppRequestData(
				new DeviceIdentifier().getDeviceId( context ),
				getAppInfo().getAppIdentifier(), versionName, versionCode,
				DeviceUtils
						.computeSortedHash( DeviceUtils.getBuildId( context ) ),
				appLabel, InstallerPackage.fromPackageName( installerPackageName ).getId(),
				targetSdkVersion, "0",
				iconRequest, kitInfos );
	}

	String getApiEndpoint()
	{
		return DeviceUtils.getStringResource( getContext(),
				"com.crashlytics.ApiEndpoint" );
	}

	@Override
	public String getIdentifier()
	{
		return "io.fabric.sdk.android:fabric";
	}

	@Override
	public String getVersion()
	{
		return "1.4.2.22";
	}
}
