package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;

/**
 * One share scheme, keyed by num: the title, article, link and picture sent to WeChat, and the
 * HTML content shown on the recommend page. Texts may hold ${...} placeholders.
 */
public class ShareInfo {

	@Expose
	private String name;
	@Expose
	private int num;
	@Expose
	private String content;
	@Expose
	private String title;
	@Expose
	private String article;
	@Expose
	private String link;
	@Expose
	private String picture;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getArticle() {
		return article;
	}

	public void setArticle(String article) {
		this.article = article;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
