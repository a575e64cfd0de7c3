/*
 * The data set of the stand-in identity centre (standin.isc.IdentityCentre); it is not a real
 * identity centre. Loaded from standin/isc/identity-centre.json on the classpath: applications,
 * base departments, organisation dimensions, natures and extension properties, business
 * organisations, users (with their passwords and the organisations they belong to), role groups,
 * roles (with the functions and permission objects they grant), organisation roles (a role in an
 * organisation, with the users holding it), functions, permission objects and login records.
 * Holds the relations the answers need and the changes the identity centre accepts.
 */
package standin.isc;

import cn.hutool.core.io.resource.ResourceUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class IscData {

    static final String RESOURCE = "standin/isc/identity-centre.json";

    final List<JSONObject> applications;
    final List<JSONObject> departments;
    final List<JSONObject> dimensions;
    final List<JSONObject> orgNatures;
    final List<JSONObject> orgExtenProps;
    final List<JSONObject> organizations;
    final List<JSONObject> users;
    final List<JSONObject> roleGroups;
    final List<JSONObject> roles;
    final List<JSONObject> orgRoles;
    final List<JSONObject> functions;
    final List<JSONObject> permObjects;
    final List<JSONObject> logins;
    private int nextId = 1;

    IscData() {
        JSONObject all = JSONUtil.parseObj(ResourceUtil.readStr(RESOURCE, StandardCharsets.UTF_8));
        applications = rows(all, "applications");
        departments = rows(all, "departments");
        dimensions = rows(all, "dimensions");
        orgNatures = rows(all, "orgNatures");
        orgExtenProps = rows(all, "orgExtenProps");
        organizations = rows(all, "organizations");
        users = rows(all, "users");
        roleGroups = rows(all, "roleGroups");
        roles = rows(all, "roles");
        orgRoles = rows(all, "orgRoles");
        functions = rows(all, "functions");
        permObjects = rows(all, "permObjects");
        logins = rows(all, "logins");
    }

    private static List<JSONObject> rows(JSONObject all, String name) {
        JSONArray array = all.getJSONArray(name);
        return array == null ? new ArrayList<>() : new ArrayList<>(array.toList(JSONObject.class));
    }

    // ---- lookups ---------------------------------------------------------------------------

    /** The row with this id, or a refusal naming the kind of thing asked for. */
    static JSONObject find(List<JSONObject> rows, String id, String kind) {
        for (JSONObject row : rows) {
            if (Objects.equals(row.getStr("id"), id)) {
                return row;
            }
        }
        throw new Refused("no " + kind + " with id " + id);
    }

    static List<JSONObject> findAll(List<JSONObject> rows, Collection<String> ids, String kind) {
        return ids.stream().map(id -> find(rows, id, kind)).collect(Collectors.toList());
    }

    static List<JSONObject> where(List<JSONObject> rows, Predicate<JSONObject> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    static List<String> strs(JSONObject row, String key) {
        JSONArray array = row.getJSONArray(key);
        return array == null ? new ArrayList<>() : array.toList(String.class);
    }

    JSONObject application(String id) {
        return find(applications, id, "application");
    }

    JSONObject user(String id) {
        return find(users, id, "user");
    }

    JSONObject function(String id) {
        return find(functions, id, "function");
    }

    JSONObject organization(String id) {
        return find(organizations, id, "organisation");
    }

    JSONObject orgRole(String id) {
        return find(orgRoles, id, "organisation role");
    }

    JSONObject role(String id) {
        return find(roles, id, "role");
    }

    /** A role by its id, or the role of the organisation role with this id. */
    JSONObject roleOrOrgRole(String id) {
        for (JSONObject orgRole : orgRoles) {
            if (id.equals(orgRole.getStr("id"))) {
                return role(orgRole.getStr("roleId"));
            }
        }
        return role(id);
    }

    // ---- trees -----------------------------------------------------------------------------

    static List<JSONObject> children(List<JSONObject> rows, String parentId) {
        return where(rows, row -> Objects.equals(row.getStr("parentId"), parentId));
    }

    /** Every row below this one, depth first. */
    static List<JSONObject> descendants(List<JSONObject> rows, String id) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject child : children(rows, id)) {
            found.add(child);
            found.addAll(descendants(rows, child.getStr("id")));
        }
        return found;
    }

    /** The row and its ancestors, root first. */
    static List<JSONObject> path(List<JSONObject> rows, JSONObject row, String kind) {
        List<JSONObject> path = new ArrayList<>();
        for (JSONObject at = row; at != null; ) {
            path.add(0, at);
            String parentId = at.getStr("parentId");
            at = parentId == null ? null : find(rows, parentId, kind);
        }
        return path;
    }

    // ---- grants ----------------------------------------------------------------------------

    List<JSONObject> orgRolesOf(String userId) {
        return where(orgRoles, orgRole -> strs(orgRole, "userIds").contains(userId));
    }

    List<JSONObject> rolesOf(String userId) {
        Set<String> ids = orgRolesOf(userId).stream().map(o -> o.getStr("roleId"))
                .collect(Collectors.toCollection(LinkedHashSet::new));
        return findAll(roles, ids, "role");
    }

    /** The ids of the functions the user's roles grant. */
    Set<String> grantedFunctions(String userId) {
        return granted(rolesOf(userId), "funcIds");
    }

    /** The ids of the permission objects the user's roles grant. */
    Set<String> grantedPermObjects(String userId) {
        return granted(rolesOf(userId), "permObjIds");
    }

    static Set<String> granted(List<JSONObject> roles, String key) {
        Set<String> ids = new LinkedHashSet<>();
        roles.forEach(role -> ids.addAll(strs(role, key)));
        return ids;
    }

    List<JSONObject> usersOfOrg(String orgId) {
        return where(users, user -> strs(user, "orgIds").contains(orgId));
    }

    List<JSONObject> orgsOfUser(JSONObject user) {
        return findAll(organizations, strs(user, "orgIds"), "organisation");
    }

    /** True when the user belongs to an organisation of the application. */
    boolean inApplication(JSONObject user, String systemId) {
        return orgsOfUser(user).stream().anyMatch(org -> systemId.equals(org.getStr("systemId")));
    }

    // ---- changes ---------------------------------------------------------------------------

    /**
     * Registers a function below a parent function, or at the top when the parent id is the
     * application's id; its permission objects come with it. A busiCode already used in the
     * application is refused.
     */
    synchronized JSONObject addFunction(String parentId, JSONObject func, List<JSONObject> permObjs) {
        String systemId;
        String parent = null;
        if (applications.stream().anyMatch(app -> app.getStr("id").equals(parentId))) {
            systemId = parentId;
        } else {
            JSONObject parentFunc = function(parentId);
            systemId = parentFunc.getStr("systemId");
            parent = parentId;
        }
        String busiCode = func.getStr("busiCode");
        if (functions.stream().anyMatch(f -> systemId.equals(f.getStr("systemId")) && busiCode.equals(f.getStr("busiCode")))) {
            throw new Refused("function busiCode " + busiCode + " is already used in application " + systemId);
        }
        JSONObject added = new JSONObject();
        added.set("id", "F-NEW-" + nextId++).set("name", func.getStr("name")).set("busiCode", busiCode)
                .set("url", func.getStr("url")).set("parentId", parent).set("systemId", systemId)
                .set("funcCategory", func.getStr("funcCategory", func.getStr("funcType")))
                .set("isAvaliable", func.getStr("isAvaliable", "Y"));
        functions.add(added);
        for (JSONObject permObj : permObjs) {
            JSONObject perm = new JSONObject();
            perm.set("id", "P-NEW-" + nextId++).set("name", permObj.getStr("name"))
                    .set("busiCode", permObj.getStr("busiCode")).set("code", permObj.getStr("busiCode"))
                    .set("funcId", added.getStr("id")).set("systemId", systemId)
                    .set("isInherit", permObj.getStr("isInherit", "N"));
            permObjects.add(perm);
        }
        return added;
    }

    /** Deletes a function, the functions below it, their permission objects and their grants. */
    synchronized void deleteFunction(JSONObject func) {
        List<JSONObject> gone = descendants(functions, func.getStr("id"));
        gone.add(0, func);
        Set<String> funcIds = gone.stream().map(f -> f.getStr("id")).collect(Collectors.toSet());
        Set<String> permIds = where(permObjects, p -> funcIds.contains(p.getStr("funcId"))).stream()
                .map(p -> p.getStr("id")).collect(Collectors.toSet());
        functions.removeIf(f -> funcIds.contains(f.getStr("id")));
        permObjects.removeIf(p -> permIds.contains(p.getStr("id")));
        for (JSONObject role : roles) {
            role.set("funcIds", without(strs(role, "funcIds"), funcIds));
            role.set("permObjIds", without(strs(role, "permObjIds"), permIds));
        }
    }

    private static List<String> without(List<String> ids, Set<String> gone) {
        return ids.stream().filter(id -> !gone.contains(id)).collect(Collectors.toList());
    }

    synchronized void recordLogin(String userId, String systemId, String time) {
        logins.add(new JSONObject().set("userId", userId).set("systemId", systemId).set("time", time));
    }
}
