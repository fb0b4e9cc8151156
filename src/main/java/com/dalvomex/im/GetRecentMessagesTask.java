/*
 * Loads up to limit messages of one chat for a passenger and posts the list, or the caught
 * ParrotException, to the list handler on service.mainHandler.
 */
package com.dalvomex.im;

class GetRecentMessagesTask implements Runnable {

  final IMServiceBundle service;
  final DataListHandler handler;
  final String chatId;
  final String passengerId;
  final long timestamp;
  final int limit;

  GetRecentMessagesTask(IMServiceBundle service, DataListHandler handler, String chatId,
                        String passengerId, long timestamp, int limit) {
    this.service = service;
    this.handler = handler;
    this.chatId = chatId;
    this.passengerId = passengerId;
    this.timestamp = timestamp;
    this.limit = limit;
  }

  @Override
  public void run() {
    try {
      // chatId fills the friendId parameter of getRecentMessages, and an empty history arrives as
      // an error because that method throws rather than return an empty list.
      handler.postResponse(service.mainHandler, service.guestService.getRecentMessages(chatId, passengerId, timestamp, limit), null);
    } catch (ParrotException e) {
      handler.postResponse(service.mainHandler, null, e);
    }
  }
}
