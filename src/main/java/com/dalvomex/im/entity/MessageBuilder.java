/*
 * Fluent helper for outgoing messages. A destination call (to, toGroup or toRoom) sets the target,
 * then a terminal call (text, image, audio or video) fills the content and returns a Message. The
 * builder owns a single MessageSource and a single MessageContent, and every Message it returns
 * references them. So calling it again also changes messages it has already returned.
 */
package com.dalvomex.im.entity;

public class MessageBuilder {
    private MessageSource source;
    private MessageContent content;

    /**
     * Until a destination call runs, the source has a null id and type 0, which is TYPE_FRIEND.
     */
    private MessageBuilder() {
        source = new MessageSource();
        content = new MessageContent();
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder();
    }

    public Message audio(String url) {
        content.setBody(url);
        content.setMedia(MessageContent.MEDIA_AUDIO);
        return new Message(source, content);
    }

    public Message image(String url) {
        content.setBody(url);
        content.setMedia(MessageContent.MEDIA_IMAGE);
        return new Message(source, content);
    }

    public Message text(String text) {
        content.setBody(text);
        content.setMedia(MessageContent.MEDIA_TEXT);
        return new Message(source, content);
    }

    /**
     * The three destination calls all write the same source, so the last one made wins.
     */
    public MessageBuilder to(String userId) {
        source.setId(userId);
        source.setType(MessageSource.TYPE_FRIEND);
        return this;
    }

    public MessageBuilder toGroup(String groupId) {
        source.setId(groupId);
        source.setType(MessageSource.TYPE_GROUP);
        return this;
    }

    public MessageBuilder toRoom(String roomId) {
        source.setId(roomId);
        source.setType(MessageSource.TYPE_ROOM);
        return this;
    }

    public Message video(String url) {
        content.setBody(url);
        content.setMedia(MessageContent.MEDIA_VIDEO);
        return new Message(source, content);
    }
}
