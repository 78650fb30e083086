/*
 * Read-only serializable article record with id, title, keywords, author, cover, content, creator,
 * creation time and status. All of these are exposed through getters only, with no setters or
 * defaults, so each field stays null or 0 until filled from outside this class.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class KnowledgeModel implements Serializable {
	private static final long serialVersionUID = -7564150627260155994L;
	private String id;
	private String title;
	private String keywords;
	private String author;
	private String cover;
	private String content;
	private String creator;
	private long ctime;
	private int status;

	public String getAuthor() {
		return author;
	}

	public String getContent() {
		return content;
	}

	public String getCover() {
		return cover;
	}

	public String getCreator() {
		return creator;
	}

	public long getCtime() {
		return ctime;
	}

	public String getId() {
		return id;
	}

	public String getKeywords() {
		return keywords;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		// Prints content in full, so the string grows with the article body.
		return "KnowledgeModel{" + "id='" + id + '\'' + ", title='" + title
				+ '\'' + ", keywords='" + keywords + '\'' + ", author='"
				+ author + '\'' + ", cover='" + cover + '\'' + ", content='"
				+ content + '\'' + ", creator='" + creator + '\''
				+ ", ctime=" + ctime + ", status=" + status + '}';
	}

}
