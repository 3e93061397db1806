/*
 * A Body carrying one page of ranking results: page counters plus a list of ScoreBody entries. It
 * maps to JSON through Gson keys and to protobuf through extensions on BodyProtos.Body, and each
 * direction handles these fields before passing to Body for the shared ones.
 */
package com.zenvetix.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RankBody extends Body {

	@Expose
	@SerializedName("mp")
	private Integer maxPage;

	@Expose
	@SerializedName("c")
	private Integer currentPage;

	@Expose
	@SerializedName("p")
	private Integer pageSize;

	@Expose
	@SerializedName("l")
	private List<ScoreBody> list;

	@Expose
	@SerializedName("pc")
	private Integer pageCount;

	public Integer getMaxPage() {
		return maxPage;
	}

	public void setMaxPage(Integer maxPage) {
		this.maxPage = maxPage;
	}

	public Integer getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public List<ScoreBody> getList() {
		return list;
	}

	public void setList(List<ScoreBody> list) {
		this.list = list;
	}

	public Integer getPageCount() {
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	@Override
	public void assign(Body b) {
		super.assign(b);
		// The list reference is shared, not copied, so both bodies hold the same ScoreBody
		// objects.
		if (b != null && (b instanceof RankBody)) {
			RankBody fb = (RankBody) b;
			this.currentPage = fb.currentPage;
			this.maxPage = fb.maxPage;
			this.pageCount = fb.pageCount;
			this.pageSize = fb.pageSize;
			this.list = fb.list;
		}
	}

	@Override
	public void onRecycle() {
		super.onRecycle();
		this.currentPage = null;
		this.maxPage = null;
		this.pageCount = null;
		this.pageSize = null;
		this.list = null;
	}

	@Override
	public void fromProtos(BodyProtos.Body body) {
		// A null body returns early and skips super.fromProtos too, so no field changes.
		if (body == null) {
			return;
		}
		// Each scalar is set only when its extension is present; an absent one keeps its previous
		// value rather than becoming null.
		if (body.hasExtension(RankBodyProtos.RankBody.currentPage)) {
			setCurrentPage(body.getExtension(RankBodyProtos.RankBody.currentPage));
		}
		if (body.hasExtension(RankBodyProtos.RankBody.maxPage)) {
			setMaxPage(body.getExtension(RankBodyProtos.RankBody.maxPage));
		}
		if (body.hasExtension(RankBodyProtos.RankBody.pageCount)) {
			setPageCount(body.getExtension(RankBodyProtos.RankBody.pageCount));
		}
		if (body.hasExtension(RankBodyProtos.RankBody.pageSize)) {
			setPageSize(body.getExtension(RankBodyProtos.RankBody.pageSize));
		}
		// An empty score list changes nothing; a non-empty one clears and refills the existing
		// list, so 3 old scores and 2 incoming leave exactly 2, and a body sharing that list
		// through assign sees the change.
		List<ScoreBodyProtos.ScoreBody> items = body
				.getExtension(RankBodyProtos.RankBody.scores);
		if (items != null && items.size() > 0) {
			List<ScoreBody> bs = list;
			if (bs == null) {
				bs = new ArrayList<ScoreBody>();
				list = bs;
			} else {
				bs.clear();
			}
			ScoreBody newItem = null;
			for (ScoreBodyProtos.ScoreBody item : items) {
				if (item != null) {
					newItem = new ScoreBody();
					newItem.fromProtos(item);
					bs.add(newItem);
				}
			}
		}
		super.fromProtos(body);
	}

	@Override
	public BodyProtos.Body toProtos(BodyProtos.Body.Builder b) {
		if (b == null) {
			b = BodyProtos.Body.newBuilder();
		}
		// Null fields are not written, and fromProtos reads them back as absent.
		if (getCurrentPage() != null) {
			b.setExtension(RankBodyProtos.RankBody.currentPage,
					getCurrentPage());
		}

		if (getMaxPage() != null) {
			b.setExtension(RankBodyProtos.RankBody.maxPage, getMaxPage());
		}

		if (getPageCount() != null) {
			b.setExtension(RankBodyProtos.RankBody.pageCount, getPageCount());
		}

		if (getPageSize() != null) {
			b.setExtension(RankBodyProtos.RankBody.pageSize, getPageSize());
		}

		List<ScoreBody> configs = list;
		// A null or empty list writes no scores extension; null entries are skipped, so 5 entries
		// with one null encode 4.
		if (configs != null && configs.size() > 0) {
			List<ScoreBodyProtos.ScoreBody> bs = new ArrayList<ScoreBodyProtos.ScoreBody>();
			for (ScoreBody item : configs) {
				if (item != null) {
					bs.add(item.toProtos(null));
				}
			}
			b.setExtension(RankBodyProtos.RankBody.scores, bs);
		}
		// The same builder goes to Body.toProtos, whose result is returned.
		return super.toProtos(b);
	}
}
