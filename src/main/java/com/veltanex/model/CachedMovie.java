/*
 * Describes where an ad's movie is cached as a directory and a file name, and reads the
 * directory's existence and timestamp and the movie's size from disk. touchCacheFile confirms that
 * a request's cached movie exists and refreshes its directory's modification time, which
 * getLastModified later reports.
 */
package com.veltanex.model;

import java.io.File;

import unnamed.ColorUtils;

import com.veltanex.exception.AdException;

public class CachedMovie 
{
	/** 無効 */
	private static final int STATE_INVALID = 0;
	/** 現在のステート */
	public final int state;
	/** 保存ディレクトリ */
	public String directory;
	/** ファイル名 */
	public String fileName;
	
	{
		// The instance initializer sets the final state to STATE_INVALID for every object.
		state = STATE_INVALID;
	}
	
	public CachedMovie() {
		this.directory = null;
		this.fileName = null;
	}
	
	public String getDirectory() { return this.directory; }
	public String getFileName() { return this.fileName; }
	/**
	 * The file name is appended directly after "/movie", so "dir" and "a.mp4" give
	 * "dir/moviea.mp4"; buildMoviePath builds the same form.
	 */
	public String getMoviePath() { return this.directory + "/movie" + this.fileName; }
	
	public boolean isCached()
	{
		// Once both parts are non-blank, only the directory's existence is checked.
		if( ColorUtils.isBlank( this.directory ) || ColorUtils.isBlank( this.fileName ) ) return false;
		
		File dir = new File( this.directory );
		return dir.exists();
	}
	
	public long getLastModified()
	{
		if( ColorUtils.isBlank( this.directory ) ) return 0;
		
		long lastModified = 0;
		File dir = new File( this.directory );
		if( dir.exists() ) {
			lastModified = dir.lastModified();
		}
		
		return lastModified;
	}
	
	public long getFileSize()
	{
		long filesize = 0;
		File movie = new File( this.getMoviePath() );
		// File.length returns 0 for a file that does not exist, so a missing movie reports a size
		// of 0.
		filesize += movie.length();
		
		return filesize;
	}
	
	public void setDirectory( String dir ) { this.directory = dir; }
	public void setFileName( String filename ) { this.fileName = filename; }
	
	public static String buildMoviePath( String dir, String filename ) 
	{
		return dir + "/movie" + filename;
	}
	
	public void setPaths( String dir, String filename ) {
		this.directory = dir;
		this.fileName = filename;
	}
	
	public static File touchCacheFile( AdCacheRequest request, String path, String url ) throws AdException
	{
		if( request == null || !ColorUtils.isNotBlank( path ) || !ColorUtils.isNotBlank( url ) ) throw new AdException( AdException.INVALID_PARAMETER );
		
		path.toLowerCase();
		
		// The file checked is the request's cached movie path; path and url take part only in the
		// parameter check.
		File gadFile = new File( request.getCachedMovie().getMoviePath() );
		if( gadFile.exists() != true ) throw new AdException( AdException.FILE_NOT_FOUND );
		
		File dir = new File( request.getCachedMovie().getDirectory() );
		dir.setLastModified( System.currentTimeMillis() );
		
		return gadFile;
	}
}
