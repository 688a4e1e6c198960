/*
 * Decides whether an ad may be requested or shown. checkSlot checks a slot id and format against
 * the media config and applies random suppression. canShowSlot and isTimeToShow check a response's
 * optional rule tree, viewability support, slot binding, creative type and rewards. Rule trees are
 * evaluated by evaluateValue and evaluateOperator calling each other, with package names as leaves
 * that test whether that app is installed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdEligibilityChecker implements EligibilityRule {
	static {
		AdEligibilityChecker.class.toString();
	}

	public AdEligibilityChecker(
			final Context context,
			final RequestConfig config,
			final Random random,
			final MediaSourceFactory codecWrapper,
			final StorageAccess recents
	) {
		this.context = context;
		this.config = config;
		this.random = random;
		this.cache = codecWrapper;
		this.storage = recents;
	}

	@Nullable
	public ErrorCode checkSlot(final String slotId, AdFormat2 format, final AnalyticsTracker mediaConfig) {
		if (mediaConfig == null) {
			return ErrorCode.EMPTY_MEDIA_CONFIG;
		}
		for (SlotConfig slotConfig : mediaConfig.slots) {
			if (slotConfig.formats.contains(format) && slotConfig.slotId.equals(slotId)) {
				final double threshold = slotConfig.suppressionRate;
				if (random.nextDouble() < threshold) {
					return ErrorCode.SUPPRESSED;
				}
				return null;
			}
		}
		return ErrorCode.BAD_SLOT_ID;
	}

	/**
	 * A String leaf is true when getApplicationInfo finds the package. A malformed nested operator
	 * yields false instead of throwing, and any other value type, such as a number or boolean, is
	 * false.
	 */
	public final boolean evaluateValue(Object value) {
		if (value instanceof String) {
			final String packageName = value.toString();
			try {
				PackageManager pm = context.getPackageManager();
				pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
				return true;
			} catch (PackageManager.NameNotFoundException packageException) {
				return false;
			}
		} else if (value instanceof JSONObject) {
			try {
				final JSONObject nestedOperator = (JSONObject) value;
				return evaluateOperator(nestedOperator);
			} catch (JSONException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Operators use the keys op and v. n needs exactly one param, a and o stop at the first
	 * deciding result, an empty a is true and an empty o is false. For example
	 * {"op":"a","v":["pkgA",{"op":"n","v":["pkgB"]}]} holds when pkgA is installed and pkgB is
	 * not.
	 */
	public final boolean evaluateOperator(JSONObject operator) throws JSONException {
		final String opName = operator.getString("op");
		final JSONArray params = operator.getJSONArray("v");

		if (opName.equals("n")) {//not
			if (params.length() != 1) {
				throw new JSONException("not operator should take exact one param.");
			} else {
				return !evaluateValue(params.get(0));
			}
		} else if (opName.equals("a")) {//and
			for (int i = 0; i < params.length(); ++i) {
				final Object condition = params.get(i);
				final boolean result = evaluateValue(condition);
				if (!result) {
					return false;
				}
			}
			return true;
		} else if (opName.equals("o")) {//or
			for (int i = 0; i < params.length(); ++i) {
				final Object condition = params.get(i);
				final boolean result = evaluateValue(condition);
				if (result) {
					return true;
				}
			}
			return false;
		} else {
			throw new JSONException(StringUtil.concatStrings("unsupported operator: ", opName));
		}
	}

	public boolean canShowSlot(AdResponse2 adResponse, final String slotId, AdFormat2 format) {
		final Object extra = adResponse.passbackCustomEvent;
		if (extra != null && !evaluateValue(extra)) {
			return false;
		}
		final AdResponse2 ad = adResponse;
		final AdResponse2.VastTracking omsdkConfig = ad.vastTracking;
		// An ad that carries a viewability event is allowed only while Repository.status is
		// EXISTS_AND_ENABLED; an ad with no config or no event passes.
		if (!(omsdkConfig == null || omsdkConfig.event == null || Repository.status == MoatStatus.EXISTS_AND_ENABLED)) {
			return false;
		}
		// Ensure the requested slot exists in the given ad.
		if (AdResponse2.findBinding(adResponse, slotId) == null) {
			return false;
		}
		AdSize3 sizeCondition = adResponse.adSize;
		AdResponse2.Creative creative = AdResponse2.findBinding(adResponse, slotId);
		boolean formatMatches = false;
		if (creative != null) {
			// Cases follow the declaration order of AdFormat2, so reordering its constants changes
			// which creative each format needs; ordinals outside the listed cases pass.
			switch (format.ordinal()) {
				case 0:
					formatMatches = !(creative.video == null)
							&& (sizeCondition.sizeType == AdSize3.SizeType.W320_H180
							|| sizeCondition.sizeType == AdSize3.SizeType.W640_H360
							|| sizeCondition.sizeType == AdSize3.SizeType.W300_H250
							|| sizeCondition.sizeType == AdSize3.SizeType.W600_H500);
					break;
				case 1:
					// Image ads need an image creative and must not be FREE_SIZE, and when width
					// is at least height the image URL must be set: 320x180 with a null URL fails,
					// 180x320 passes.
					formatMatches = !(creative.image == null)
							&& (!((sizeCondition.width >= sizeCondition.height) && creative.image.url == null))
							&& !(sizeCondition.sizeType == AdSize3.SizeType.FREE_SIZE);
					break;
				case 2:
					formatMatches = !(creative.html == null) && !(sizeCondition.sizeType == AdSize3.SizeType.FREE_SIZE);
					break;
				case 3:
					formatMatches = !(creative.banner == null)
							&& (sizeCondition.sizeType == AdSize3.SizeType.W320_H180
							|| sizeCondition.sizeType == AdSize3.SizeType.W640_H360
							|| sizeCondition.sizeType == AdSize3.SizeType.W300_H250
							|| sizeCondition.sizeType == AdSize3.SizeType.W600_H500);
					break;
				case 4:
					formatMatches = !(creative.nativeAd == null)
							&& (sizeCondition.sizeType == AdSize3.SizeType.W320_H180
							|| sizeCondition.sizeType == AdSize3.SizeType.W640_H360);
					break;
				case 5:
					formatMatches = !(creative.rectangle == null)
							&& (sizeCondition.sizeType == AdSize3.SizeType.W300_H250
							|| sizeCondition.sizeType == AdSize3.SizeType.W600_H500);
					break;
				case 6:
					formatMatches = !(creative.text == null);
					break;
				case 7:
					formatMatches = !(creative.overlay == null);
					break;
				default:
					formatMatches = true;
			}
		}
		if (!formatMatches) {
			return false;
		}
		return true;
	}

	public boolean isTimeToShow(final AdResponse2 adResponse, final long duration) {
		// The response's expiry must reach the requested time: an expiresIn of 30 against a request
		// of 45 fails.
		if (adResponse.expiresIn < duration) {
			return false;
		}

		final Object extra = adResponse.passbackCustomEvent;
		if (extra != null && !evaluateValue(extra)) {
			return false;
		}

		// Passes when any binding's id equals some reward's creativeId; no bindings or no rewards
		// gives false.
		for (AdResponse2.Creative ad : adResponse.creatives) {
			boolean hasMatch = false;
			for (AdResponse2.Reward reward : adResponse.rewards) {
				if (reward.creativeId == ad.id) {
					hasMatch = true;
					break;
				}
			}
			if (hasMatch) {
				return true;
			}
		}
		return false;
	}

	public final Context context;
	public final Random random;
	public final RequestConfig config;
	public final MediaSourceFactory cache;
	public final StorageAccess storage;
}
