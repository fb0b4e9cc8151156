/*
 * Interface for caches, holding the Entry record type that cache implementations store: an op
 * name, a version, optional condition and tag, a data string and a creation time.
 */
package com.dalvomex;

/**
 缓存接口
 */
public interface IMLCache {
    /**
     * 保存缓存的结构基类
     */
	public static class Entry{
		public String op;
		public String version;
		public String condition;
		public String tag;
		public String data;
        /**
         * Neither factory sets this field, so it stays 0 unless the caller or the cache fills it
         * in.
         */
        public long createTime;
        public Entry(){}

        public static Entry createEntry(String op, String version){
            return createEntry(op, version, null, null);
        }

        public static Entry createEntry(String op, String version, String condition, String tag){
            Entry entry = new Entry();
            entry.op = op; entry.version=version;entry.condition=condition;entry.tag=tag;
            return entry;
        }
    }

}
