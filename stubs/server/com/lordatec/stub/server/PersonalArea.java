// Stand-in for the car-booking server: the member's own data (member info update, contacts and
// common addresses), kept in memory per member.
package com.lordatec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersonalArea implements StubServer.Area {
    static final int BAD_PHONE = 130;
    static final int LIST_FULL = 138;
    static final int ALIAS_EXISTS = 145;
    static final int MAX_CONTACTS = 20;
    static final int MAX_ADDRESSES = 10;

    /** Contacts and addresses of each member (by uid), newest first. */
    public static class Data {
        final Map<Long, List<JsonObject>> contacts = new HashMap<Long, List<JsonObject>>();
        final Map<Long, List<JsonObject>> addresses = new HashMap<Long, List<JsonObject>>();
        long nextId = 1;

        List<JsonObject> of(Map<Long, List<JsonObject>> map, long uid) {
            List<JsonObject> list = map.get(uid);
            if (list == null) {
                list = new ArrayList<JsonObject>();
                map.put(uid, list);
            }
            return list;
        }
    }

    @Override
    public void register(StubServer server) {
        server.register("/user/modifyMyData.do", StubServer.Level.PERSONAL, this::modifyMemberInfo);
        server.register("/order/getContactInfList.do", StubServer.Level.PERSONAL, this::contacts);
        server.register("/order/addOrUpdateConcact.do", StubServer.Level.PERSONAL, this::saveContact);
        server.register("/order/delConcact.do", StubServer.Level.PERSONAL,
                call -> delete(call, data(call).contacts, "contactId", "contactsId"));
        server.register("/user/getAddressInfList.do", StubServer.Level.PERSONAL, this::addresses);
        server.register("/user/frequentlyUsedAdrAdd.do", StubServer.Level.PERSONAL, this::saveAddress);
        server.register("/user/frequentlyUsedAdrDel.do", StubServer.Level.PERSONAL,
                call -> delete(call, data(call).addresses, "addressIds", "addressId"));
    }

    private static Data data(Call call) {
        return call.state.of(Data.class);
    }

    /** Copies the fields that were sent into the member's profile, which myData.do answers. */
    private Object modifyMemberInfo(Call call) {
        JsonObject profile = call.account().profile;
        for (String field : new String[] {"memberName", "birthday", "provinceId", "cityId", "sex"}) {
            if (call.body.has(field)) {
                profile.add(field, call.body.get(field));
            }
        }
        return null;
    }

    private Object contacts(Call call) {
        List<JsonObject> all = data(call).of(data(call).contacts, call.account().uid);
        int pageSize = (int) call.num("pageSize", -1);
        int pageNum = (int) Math.max(1, call.num("pageNum", 1));
        JsonArray page = new JsonArray();
        for (int i = pageSize > 0 ? (pageNum - 1) * pageSize : 0; i < all.size() && (pageSize <= 0 || page.size() < pageSize); i++) {
            page.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("cntacts", page);
        result.addProperty("totalRecords", all.size());
        return result;
    }

    /** Adds a contact, or replaces the one named by oldContactId. */
    private Object saveContact(Call call) {
        call.required("contactsName");
        if (!call.required("contactsPhone").matches("1[0-9]{10}")) {
            throw StubServer.refuse(BAD_PHONE);
        }
        Data data = data(call);
        List<JsonObject> list = data.of(data.contacts, call.account().uid);
        JsonObject contact = call.body.deepCopy();
        contact.remove("oldContactId");
        contact.remove("enterFlag");
        int index = indexOf(list, "contactsId", call.num("oldContactId", -1));
        if (index >= 0) {
            contact.add("contactsId", list.get(index).get("contactsId"));
            list.set(index, contact);
        } else {
            if (list.size() >= MAX_CONTACTS) {
                throw StubServer.refuse(LIST_FULL);
            }
            contact.addProperty("contactsId", data.nextId++);
            list.add(0, contact);
        }
        JsonObject result = new JsonObject();
        result.add("contactsId", contact.get("contactsId"));
        return result;
    }

    private Object addresses(Call call) {
        List<JsonObject> all = data(call).of(data(call).addresses, call.account().uid);
        // Pinned addresses (isTop 1) come first; the sort is stable, so each group keeps its stored order.
        List<JsonObject> pinnedFirst = new ArrayList<JsonObject>(all);
        pinnedFirst.sort(Comparator.comparingInt(address -> TripArea.num(address, "isTop") == 1 ? 0 : 1));
        JsonArray list = new JsonArray();
        for (JsonObject address : pinnedFirst) {
            list.add(address);
        }
        JsonObject result = new JsonObject();
        result.add("datas", list);
        result.addProperty("totalRecords", all.size());
        return result;
    }

    /** Adds an address, or replaces the one with the given addressId. Aliases are unique. */
    private Object saveAddress(Call call) {
        String alias = call.required("addressAlias");
        Data data = data(call);
        List<JsonObject> list = data.of(data.addresses, call.account().uid);
        long id = call.num("addressId", -1);
        for (JsonObject other : list) {
            if (other.get("addressId").getAsLong() != id && alias.equals(other.get("addressAlias").getAsString())) {
                throw StubServer.refuse(ALIAS_EXISTS);
            }
        }
        JsonObject address = call.body.deepCopy();
        if (!address.has("isTop")) {
            address.addProperty("isTop", 0);
        }
        int index = indexOf(list, "addressId", id);
        if (index >= 0) {
            list.set(index, address);
        } else {
            if (list.size() >= MAX_ADDRESSES) {
                throw StubServer.refuse(LIST_FULL);
            }
            address.addProperty("addressId", data.nextId++);
            list.add(0, address);
        }
        JsonObject result = new JsonObject();
        result.add("addressId", address.get("addressId"));
        return result;
    }

    /** Removes the member's entries whose idField is among the ids of the body's array. */
    private Object delete(Call call, Map<Long, List<JsonObject>> map, String idsField, String idField) {
        JsonElement ids = call.body.get(idsField);
        if (ids == null || !ids.isJsonArray()) {
            throw StubServer.refuse(StubServer.MISSING_FIELD);
        }
        for (Iterator<JsonObject> it = data(call).of(map, call.account().uid).iterator(); it.hasNext();) {
            long id = it.next().get(idField).getAsLong();
            for (JsonElement element : ids.getAsJsonArray()) {
                if (element.getAsLong() == id) {
                    it.remove();
                    break;
                }
            }
        }
        return null;
    }

    private static int indexOf(List<JsonObject> list, String idField, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get(idField).getAsLong() == id) {
                return i;
            }
        }
        return -1;
    }
}
