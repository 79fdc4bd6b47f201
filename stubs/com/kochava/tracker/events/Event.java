// Stand-in for the Kochava events SDK: an event is kept in Tracker.sent when sent while the tracker runs.
package com.kochava.tracker.events;

import com.kochava.tracker.Tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Event implements EventApi {
    public final EventTypeApi type;
    public String name;
    /** Custom values and the standard fields (price, currency, receipt), as set. */
    public final Map<String, Object> values = new LinkedHashMap<>();

    private Event(EventTypeApi type, String name) {
        this.type = type;
        this.name = name;
    }

    public static EventApi buildWithEventType(EventTypeApi type) {
        return new Event(type, type.getEventName());
    }

    public static EventApi buildWithEventName(String name) {
        return new Event(null, name);
    }

    @Override
    public EventApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public EventApi setCustomStringValue(String key, String value) {
        values.put(key, value);
        return this;
    }

    @Override
    public EventApi setCustomBoolValue(String key, boolean value) {
        values.put(key, value);
        return this;
    }

    @Override
    public EventApi setCustomNumberValue(String key, double value) {
        values.put(key, value);
        return this;
    }

    @Override
    public EventApi setPrice(double price) {
        values.put("price", price);
        return this;
    }

    @Override
    public EventApi setCurrency(String currency) {
        values.put("currency", currency);
        return this;
    }

    @Override
    public EventApi setGooglePlayReceipt(String receiptData, String receiptSignature) {
        values.put("receipt", receiptData);
        values.put("receipt_signature", receiptSignature);
        return this;
    }

    @Override
    public void send() {
        // Nothing is uploaded, unlike the real tracker, which sends the event to its servers; the
        // same instance is recorded, so later setter calls change what Tracker.sent holds.
        if (Tracker.getInstance().getAppGuid() != null && name != null) {
            Tracker.getInstance().sent.add(this);
        }
    }
}
