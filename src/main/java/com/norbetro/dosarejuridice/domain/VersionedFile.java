/*
 * Describes a stored file by base name, extension and timestamp, with a size set separately.
 * getFullName joins base name and extension with a dot, while toString concatenates base name,
 * extension and timestamp with no separators.
 */
package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

import java.sql.Timestamp;

public final class VersionedFile extends Entity {
	private String baseName;
	private String extension;
	private Timestamp timestamp;
	private long size;
	
	/**
	 * Size stays 0 until setSize is called, and the full name is derived from base name and
	 * extension.
	 */
	public VersionedFile(String basename,String extension,String fullname,Timestamp timestamp) {
	  this.baseName=basename;
	  this.extension=extension;
	  this.timestamp=timestamp;
	}
	
	/**
	 * @param baseName the baseName to set
	 */
	public final void setBaseName(String baseName) {
		this.baseName = baseName;
	}
	
	
	
	/**
	 * @return the baseName
	 */
	public final String getBaseName() {
		return baseName;
	}
	
	
	
	/**
	 * @return the size
	 */
	public final long getSize() {
		return size;
	}
	/**
	 * @param size the size to set
	 */
	public final void setSize(long size) {
		this.size = size;
	}
	/**
	 * @return the extension
	 */
	public final String getExtension() {
		return extension;
	}
	
	
	/**
	 * @return the timestamp
	 */
	public final Timestamp getTimestamp() {
		return timestamp;
	}
	
	@Override
	public final String toString(){
		StringBuilder sb=new StringBuilder();
		sb.append(this.baseName).append(this.extension).append(this.timestamp);
		return sb.toString();
	}


	public final String getFullName(){
            // Example: base name report and extension pdf give report.pdf; a null extension gives
            // report.null.
            return baseName+"."+extension;
        }
	

}
