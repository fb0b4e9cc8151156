/*
 * Asks the user service to add friendId as a friend of userId, then posts to service.mainHandler a
 * null result, or the caught ParrotException; other exceptions reach the thread running the task.
 */
package com.dalvomex.im;

class AddFriendTask implements Runnable {

  final IMServiceBundle service;
  final String userId;
  final String friendId;
  final DataHandler handler;

  AddFriendTask(IMServiceBundle service, String userId, String friendId, DataHandler handler) {
    this.service = service;
    this.userId = userId;
    this.friendId = friendId;
    this.handler = handler;
  }

  @Override
  public void run() {
    try {
      service.userService.addFriend(userId, friendId);
      handler.postResponse(service.mainHandler, null, null);
    } catch (ParrotException e) {
      handler.postResponse(service.mainHandler, null, e);
    }
  }
}
