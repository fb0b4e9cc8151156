/*
 * JSON key names that the entity classes pull in with a static import, so parsing and serialising
 * spell each field the same way.
 */
package com.dalvomex.im.entity;

public interface EntityFields {
    String ID = "id";
    String NAME = "name";
    String OWNER = "owner";
    String MEMBERS = "members";
    /**
     * The constant name differs from its key: the JSON key is "installs".
     */
    String INSTALL_IDS = "installs";
    String FRIENDS = "friends";
    String GROUPS = "groups";
    String ROOMS = "rooms";
    String SESSIONS = "sessions";
    String RECENT = "recent";
    String ONLINE = "online";
    String TYPE = "type";
    String TS = "ts";
    String TO = "to";
    String FROM = "from";
    String CONTENT = "content";
    String GID = "gid";
    String MEDIA = "media";
    String BODY = "body";
    String SPEAKER = "speaker";
    String ATTRIBUTES = "attributes";
}
