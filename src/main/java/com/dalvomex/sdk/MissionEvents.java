/*
 * Builds the JSON objects of game-analytics mission events and tracks the time of begun missions
 * between begin and end. createBegin records a Mission under its id; pause and resume add up
 * paused time; createComplete or createFailed removes it and reports the playing time. The state
 * is one static map, guarded by the class lock that every public method takes (end and create run
 * only under it). Building a field goes through ItemEvents.put, so an encoding failure gives a
 * null event.
 */
package com.dalvomex.sdk;

import com.dalvomex.DalvoMex;
import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.MLUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds the mission events of the game analytics ("GameMissionDTO"). A begun mission is kept
 * until it completes or fails, so those events carry its engine, session and playing time
 * (paused time left out).
 */
public final class MissionEvents {

    /**
     * Keyed by mission id; a second begin with the same id replaces the first, resetting its start
     * time and pauses.
     */
    private static final Map<String, Mission> missions = new HashMap<String, Mission>();

    private MissionEvents() {
    }

    private static class Mission {
        String engineId;
        String sessionId;
        /**
         * Wall-clock milliseconds at begin.
         */
        long begin;
        /**
         * 0 while running, else the time the current pause started.
         */
        long pausedAt;
        /**
         * Total milliseconds of pauses already resumed.
         */
        long paused;
    }

    public static String getDeviceId() {
        return DeviceInfo.getDeviceId(DalvoMex.getApplicationContext());
    }

    public static synchronized JSONObject createBegin(String missionId, String engineId, String sessionId) {
        Mission mission = new Mission();
        mission.engineId = engineId;
        mission.sessionId = sessionId;
        // Durations come from the wall clock, so a clock change while the mission runs shifts
        // them.
        mission.begin = System.currentTimeMillis();
        missions.put(missionId, mission);
        return create("begin", missionId, mission);
    }

    /**
     * @return null if the mission was not begun
     */
    public static synchronized JSONObject createComplete(String missionId) {
        return end("complete", missionId);
    }

    /**
     * @return null if the mission was not begun
     */
    public static synchronized JSONObject createFailed(String missionId, String failedCause) {
        // The cause is added to the end event; if the mission was not begun, put turns the null
        // event into null again.
        return ItemEvents.put(end("failed", missionId), "failedCause", failedCause);
    }

    public static synchronized void pause(String missionId) {
        Mission mission = missions.get(missionId);
        // A second pause while paused keeps the first start time, so no paused time is lost.
        if (mission != null && mission.pausedAt == 0) {
            mission.pausedAt = System.currentTimeMillis();
        }
    }

    public static synchronized void resume(String missionId) {
        Mission mission = missions.get(missionId);
        if (mission != null && mission.pausedAt != 0) {
            // Paused at 10000 and resumed at 13000 adds 3000 milliseconds.
            mission.paused += System.currentTimeMillis() - mission.pausedAt;
            mission.pausedAt = 0;
        }
    }

    private static JSONObject end(String event, String missionId) {
        // Removing the mission means it can end once; a second complete or failed returns null.
        Mission mission = missions.remove(missionId);
        if (mission == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        // A mission still paused counts its pause up to now: begin 0, 2000 already paused, paused
        // again at 8000 and ended at 10000 gives 4000 paused and a duration of 6000.
        long paused = mission.paused + (mission.pausedAt == 0 ? 0 : now - mission.pausedAt);
        return ItemEvents.put(create(event, missionId, mission), "duration", now - mission.begin - paused);
    }

    private static JSONObject create(String event, String missionId, Mission mission) {
        JSONObject json = ItemEvents.put(new JSONObject(), "event", event);
        json = ItemEvents.put(json, "missionId", missionId);
        json = ItemEvents.put(json, "engineId", mission.engineId);
        json = ItemEvents.put(json, "sessionId", mission.sessionId);
        // The device id is looked up again for every event.
        json = ItemEvents.put(json, "deviceId", getDeviceId());
        return ItemEvents.put(json, "time", MLUtils.dateToString(new Date()));
    }
}
