/*
 * Turns each response ad into an AdCandidate that carries its stored timestamp, a placement state,
 * a playability flag and its media sources, keeping the input order.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * スポット内で広告データを構築する
 */
public interface SpotItemResolver {

	class DefaultItemResolver implements SpotItemResolver {

		// Dependencies
		/**
		 * レスポンス広告リスト
		 */
		@NonNull
		public final List<AdResponse2> items;
		@NonNull
		public Map<VersionTriple, Long> timestamps;
		/**
		 * placementId をキーとする設定リスト
		 */
		@Nullable
		public Map<String, List<PlacementConfig>> groupedStates;
		/**
		 * アイテムのメディアソースの生成
		 */
		@NonNull
		public final MediaSourceFactory factory;
		/**
		 * 広告の再生可否を評価
		 */
		@NonNull
		public EligibilityRule settings;

		public DefaultItemResolver(
				@NonNull List<AdResponse2> items,
				@NonNull Map<VersionTriple, Long> timestamps,
				@Nullable Map<String, List<PlacementConfig>> groupedStates,
				@NonNull MediaSourceFactory factory,
				@NonNull EligibilityRule settings) {
			this.items = items;
			this.timestamps = timestamps;
			this.groupedStates = groupedStates;
			this.factory = factory;
			this.settings = settings;
		}

		/**
		 * レスポンス内の各広告に再生可否をつけ、リストで返す
		 * @param request リクエストオブジェクト
		 * @param now 現在日時(millis)
		 * @return 再生可否を含んだ広告リスト
		 */
		@NonNull
		public List<AdCandidate> resolveItems(@NonNull AdRequest request, long now) {
			List<AdCandidate> result = new ArrayList<>();

			for (AdResponse2 item : this.items) {

				// A version with no stored timestamp gets position 0.
				Long time = this.timestamps.get(item.version);
				long pos = 0L;
				if(time != null){
					pos = time;
				}

				String placementId = request.placementId;
				VersionTriple actionId = item.version;

				Map<String, List<PlacementConfig>> groupedStates = this.groupedStates;
				int state;
				// With configs A→2 and B→3 for this placement and an ad version equal to B, the
				// state is 3; a placement with no config list gives 1.
				if (groupedStates != null
						&& groupedStates.get(placementId) != null) {
					// 一致する設定がなければ 0
					state = 0;
					for (PlacementConfig dataProvider : this.groupedStates.get(placementId)) {
						if (dataProvider.placement.equals(actionId)) {
							state = dataProvider.slotIndex;
							break;
						}
					}
				} else {
					// 設定がなければ 1
					state = 1;
				}

				EligibilityRule checker = this.settings;
				String str = request.placementId;
				AdFormat2 mode = request.mode;

				// The rule must be an AdEligibilityChecker, or the cast throws ClassCastException;
				// a full-cache-player movie also needs its primary download started, while other
				// types skip that check.
				AdEligibilityChecker speedMuted = (AdEligibilityChecker)checker;

				// 全部trueになると再生可能
				boolean available
				= speedMuted.isTimeToShow(item, now)
				// 動画はフルキャッシュプレイヤーならキャッシュ済みが必要
				&& (item.creativeType != CreativeType.MOVIE
						|| item.cachePlayerType
								!= CachePlayerType.FULL_CACHE_PLAYER
						|| speedMuted.cache
								.getOrCreateFile(item.primaryDownload).isStarted())
				&& speedMuted.canShowSlot(item, str, mode);


				MediaSourceFactory factory = this.factory;
				CacheSource primary = factory.getOrCreateFile(item.primaryDownload);
				ArrayList<CacheSource> secondary
						= new ArrayList<>();
				// The primary is excluded by reference (!=), so an equal but distinct config is
				// still added as a secondary source.
				for (DownloadConfig chunk : item.trackedForms) {
					if(item.primaryDownload != chunk) {
						secondary.add(factory.getOrCreateFile(chunk));
					}
				}

				result.add(
						new AdCandidate(
								item,
								pos,
								state,
								available,
								primary,
								secondary
						)
				);
			}

			return result;
		}
	}
}
