/*
 * Keeps the cached ad list for one key and uses each ad's downloaded flag to mark which entries
 * the latest server response kept. loadFromResponse clears every flag, re-adds each ad the
 * response names through addAd, which sets the flag, and then drops every unflagged entry. The
 * list therefore ends up holding only ads the response names. Lookups match by ad id, and addAd
 * and removeAd also change single entries directly.
 */
package com.veltanex.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ColorUtils;

import com.veltanex.logger.AdLogger;

public class AdCollection {
	/** キー */
	public String key;
	/** 広告のリスト */
	public List<DownloadableAd> ads;
	
	/**
	 * 指定されたキーで構築する
	 * @param key 広告のキー
	 */
	public AdCollection( String key )
	{
		this.key = key;
		this.ads = new ArrayList<DownloadableAd>();
	}
	
	/**
	 * 構築された広告のリストを返す
	 */
	public List<DownloadableAd> getAds() { return this.ads; }

	/**
	 * リスト内のすべてのダウンロードフラグを下ろす
	 */
	public void clearDownloadFlags()
	{
		if( ColorUtils.isEmptyCollection( this.ads ) ) return;
		
		for( DownloadableAd ad : this.ads ) {
			ad.setDownloaded( false );
		}
	}

	/**
	 * ダウンロードの完了していないリスト内のデータを削除する
	 */
	public void removeNotDownloaded()
	{
		if( ColorUtils.isEmptyCollection( this.ads ) ) return;
		
		// Unflagged entries are gathered first and removed after the loop, because removing from
		// the list while iterating over it would throw ConcurrentModificationException.
		List<DownloadableAd> removed = new ArrayList<DownloadableAd>();
		
		for( DownloadableAd ad : this.ads ) {
			if ( !ad.isDownloaded() ) {
				removed.add( ad );
			}
		}	
		for( DownloadableAd ad : removed ) {
			this.ads.remove( ad );
		}
	}
	
	/**
	 * ダウンロード済みの広告のリストを返す
	 */
	public List<DownloadableAd> getDownloaded() {
		List<DownloadableAd> entries = new ArrayList<DownloadableAd>();
		for( DownloadableAd ad : this.ads ) {
			if ( ad.isDownloaded() ) entries.add( ad );
		}
		return entries;
	}

	/**
	 * すべてのエントリをクリアする
	 */
	public void clearAll() {
		this.ads.clear();
	}

	/**
	 * 現在格納されているデータのIDリストを構築する
	 * @return IDのリスト
	 */
	public List<String> getDownloadedIds()
	{
		List<String> ids = new ArrayList<String>();
		for( DownloadableAd ad : getDownloaded() ) {
			if( ColorUtils.isNotBlank( ad.getAdId() ) )
				ids.add( ad.getAdId() );
		}
		
		return ids;
	}
	
	public List<URL> getUrls()
	{
		List<URL> urls = new ArrayList<URL>();
		for( DownloadableAd ad : this.ads ) {
			URL url = ad.getUrl();
			// Duplicate URLs are skipped, so several ads that share one URL yield it only once.
			if( true != urls.contains( url ) )
				urls.add( url );
		}
		
		return urls;
	}
	
	/**
	 * レスポンスから返って来たデータからエントリを構築する
	 * @param response
	 */
	public void loadFromResponse( AdResponse response )
	{
		HashMap<String, DownloadableAd> entries = response.getAdMap();
		if( null == entries ) return;
		
		clearDownloadFlags();
		
		ArrayList<String> adids = response.getAdIds();
		// Each id is taken from the response map first, or else from the current list. For
		// example, a list [A,B,C] with ids [C,A] and a map holding only C ends as [C,A]: the new C
		// replaces the old one, A is moved to the end, and B is dropped.
		for (int i = 0; i < adids.size(); ++i) {
			String key = adids.get( i );
			DownloadableAd ad = entries.get( key );
			if( null == ad ) {
				ad = this.findAd( key );
			}
			addAd( ad );
		}
		
		removeNotDownloaded();
	}
	
	/**
	 * ポインタを用いて指定されたデータを削除する
	 * @param ad 対象となるエントリのポインタ
	 */
	public void removeAd( DownloadableAd ad ) {
		if( null == ad ) return;
		if( this.ads.contains( ad ) ) {
			this.ads.remove( ad );
		}
	}
	
	/**
	 * 指定されたIDの広告を返す
	 * @param adid
	 */
	public DownloadableAd findAd( String adid ) {
		if( ColorUtils.isBlank( adid ) || ColorUtils.isEmptyCollection( this.ads ) ) return null;
		
		DownloadableAd entry = null;
		for( DownloadableAd ad : this.ads ) {
			if( adid.equals( ad.getAdId() ) ) {
				entry = ad;
				break;
			}
		}
		
		return entry;
	}
	
	public boolean containsUrl( URL url ) {
		for( DownloadableAd ad : this.ads ) {
			if ( url.toString().equals( ad.getUrl().toString() ) ) {
				return true;
			}
		}
		return false;
	}
	
	public void addAd( DownloadableAd ad )
	{
		// When called from loadFromResponse, null means the id was in neither the map nor the
		// list, so it is logged and skipped.
		if( null == ad ) {
			AdLogger.log( "ignore not downloaded ad" );
			return;
		}

		// Any entry with the same id is removed before the append, so ids stay unique and a
		// re-added ad moves to the end.
		DownloadableAd entry = this.findAd( ad.getAdId() );
		if( null != entry ) {
			this.ads.remove( entry );
		}
		ad.setDownloaded( true );
		this.ads.add( ad );
	}
}
