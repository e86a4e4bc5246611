package cn.bramelio.easypay.plugin.activity;

/**
 * Holds a final reference to a UnionPayH5Activity and has no behaviour of its own.
 */
final class UnionPayActivityRef {

	final UnionPayH5Activity activity;
	UnionPayActivityRef(UnionPayH5Activity activity) {
		this.activity = activity;
	}
}
