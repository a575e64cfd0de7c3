/*
 * Stand-in for the identity centre (unified permission server) that 005_isc's adapter services
 * and 004_oauth2's CAS login talk to; it is not that server. It speaks the REST contract the
 * adapter uses: POST {base}/{area}/{method} with a JSON body (sent as JSON, as a JSON string, or
 * as a URL-encoded JSON string), headers authorization and appid; the reply is
 * {"success", "message", "data"}. POST {base} answers 200 (the agent's reachability check), and
 * POST {base}/login takes the form CASClient sends (username, password as Base64, domain,
 * service) and answers {"userInfo"} or, with 401, {"errorMessage"}. Every answer is worked out
 * from the data set in IscData and the request; it adds and deletes functions, keeps each
 * application's cache status and records logins. A request it cannot serve, or an unknown id,
 * gets success false with a message.
 */
package standin.isc;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONNull;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static standin.isc.IscData.children;
import static standin.isc.IscData.descendants;
import static standin.isc.IscData.findAll;
import static standin.isc.IscData.where;

public class IdentityCentre {

    /** The path the identity centre is served under. */
    public static final String CONTEXT = "/isc";

    /** The application the data set holds for this project (cache status off). */
    public static final String APP_ID = "security";

    private static final Map<String, String> FUNC_FILTERS = Map.of("FUNC_NAME", "name",
            "FUNC_BUSI_CODE", "busiCode", "FUNC_URL", "url", "FUNC_TYPE", "funcCategory");

    /** Order words the clients send, and the fields they sort by. */
    private static final Map<String, String> ORDER_FIELDS = Map.of("conent", "name", "busicode", "busiCode",
            "type", "funcCategory", "relation_name", "name", "relation_code", "code");

    private static final Pattern CONDITION =
            Pattern.compile("\\s*([\\w.]+)\\s*(=|!=|<>|(?i:like))\\s*'([^']*)'\\s*");

    private interface Answer {
        Object answer(JSONObject request);
    }

    private final IscData data = new IscData();
    private final Map<String, Answer> answers = new HashMap<>();
    private HttpServer server;

    public IdentityCentre() {
        applicationAnswers();
        resourceAnswers();
        organizationAnswers();
        roleAnswers();
        identityAnswers();
        monitorAnswers();
    }

    public IdentityCentre start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the agent is given as its uri, e.g. http://127.0.0.1:8090/isc. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort()
                + CONTEXT;
    }

    public String describe() {
        return baseUrl() + " appId=" + APP_ID + " (cache off; portal, demo: cache on) (a user: zhangwei / Zw@12345)";
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = IoUtil.read(exchange.getRequestBody(), StandardCharsets.UTF_8);
        int status = 200;
        String reply;
        if (path.equals(CONTEXT) || path.equals(CONTEXT + "/")) {
            reply = reply(true, "identity centre stand-in", null);
        } else if (!path.startsWith(CONTEXT + "/")) {
            status = 404;
            reply = reply(false, "no such address: " + path, null);
        } else if (path.equals(CONTEXT + "/login")) {
            Map<String, String> form = HttpUtil.decodeParamMap(body, StandardCharsets.UTF_8);
            try {
                JSONObject user = authenticate(form.get("username"), Base64.decodeStr(form.getOrDefault("password", "")), null);
                reply = new JSONObject().set("userInfo", user).toString();
            } catch (Refused e) {
                status = 401;
                reply = new JSONObject().set("errorMessage", e.getMessage()).toString();
            }
        } else {
            reply = answer(path.substring(CONTEXT.length() + 1), body);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String method, String body) {
        Answer answer = answers.get(method);
        if (answer == null) {
            return reply(false, "no such interface: " + method, null);
        }
        try {
            return reply(true, "success", answer.answer(parse(body)));
        } catch (Refused e) {
            return reply(false, e.getMessage(), null);
        } catch (RuntimeException e) {
            return reply(false, "bad request to " + method + ": " + e.getMessage(), null);
        }
    }

    /** The request as JSON; a body that is not JSON as it stands is a URL-encoded JSON string. */
    private static JSONObject parse(String body) {
        String text = body.trim();
        if (text.isEmpty()) {
            return new JSONObject();
        }
        if (!text.startsWith("{")) {
            text = URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
        return JSONUtil.parseObj(text);
    }

    private static String reply(boolean success, String message, Object data) {
        return new JSONObject().set("success", success).set("message", message).set("data", data).toString();
    }

    private void on(String method, Answer answer) {
        answers.put(method, answer);
    }

    // ---- applications ----------------------------------------------------------------------

    private void applicationAnswers() {
        on("application/getBusinessSystemBySystem", r -> {
            String busiId = str(r, "busiId");
            if (busiId != null) {
                data.application(busiId);
            }
            return where(data.applications, app -> same(app.getStr("id"), busiId)
                    && same(app.getStr("code"), str(r, "busiCode")) && like(app.getStr("name"), str(r, "busiName")));
        });
        on("application/getBusinessSystemBySystemAll", r -> data.applications);
        on("application/getBusiAppByUserId", r -> applicationsOf(need(r, "userId"), null));
        on("application/getBusiAppByUserIdAndRoleCode", r -> applicationsOf(need(r, "userId"), need(r, "roleCode")));
        on("application/getCacheStatus", r -> data.application(need(r, "busiId")).getBool("cacheStatus", false));
        on("application/setCacheStatus", r -> {
            data.application(need(r, "busiId")).set("cacheStatus", Boolean.parseBoolean(need(r, "isAvaliable")));
            return true;
        });
    }

    /** The applications in which the user holds an organisation role (of a role with this code). */
    private List<JSONObject> applicationsOf(String userId, String roleCode) {
        data.user(userId);
        Set<String> ids = data.orgRolesOf(userId).stream()
                .filter(o -> same(data.role(o.getStr("roleId")).getStr("code"), roleCode))
                .map(o -> o.getStr("systemId")).collect(Collectors.toCollection(LinkedHashSet::new));
        return findAll(data.applications, ids, "application");
    }

    // ---- resources: functions and permission objects ---------------------------------------

    private void resourceAnswers() {
        on("resource/getPermissionObjectsByPerObjId", r -> findAll(data.permObjects, list(r, "resIds"), "permission object"));
        on("resource/getPermissionObjectsByPerObjName", r -> where(data.permObjects,
                p -> data.application(need(r, "appId")).getStr("id").equals(p.getStr("systemId"))
                        && like(p.getStr("name"), str(r, "resNane"))));
        on("resource/getPermissionObjectsByFuncId", r -> permObjects(data.function(need(r, "resId")), null));
        on("resource/getPermissionObjects", r -> permObjects(data.function(need(r, "resId")),
                data.grantedPermObjects(data.user(need(r, "userId")).getStr("id"))));
        on("resource/hasPermitUserFuncId", r -> data.grantedFunctions(data.user(need(r, "userId")).getStr("id"))
                .contains(data.function(need(r, "resId")).getStr("id")));
        on("resource/hasPermitUserFuncCode", r -> !where(userFunctions(r),
                f -> need(r, "busiCode").equals(f.getStr("busiCode"))).isEmpty());
        on("resource/hasPermitUserPerObject", r -> data.grantedPermObjects(data.user(need(r, "userId")).getStr("id"))
                .contains(IscData.find(data.permObjects, need(r, "resId"), "permission object").getStr("id")));
        on("resource/addFunc", r -> {
            data.user(need(r, "userId"));
            JSONArray perms = r.getJSONArray("permOjects");
            return func(data.addFunction(need(r, "parentId"), r.getJSONObject("func"),
                    perms == null ? List.of() : perms.toList(JSONObject.class)));
        });
        on("resource/addFuncs", r -> {
            data.user(need(r, "userId"));
            return funcs(addNode(need(r, "parentId"), r.getJSONObject("funcNode")));
        });
        on("resource/delFuncByFuncId", r -> {
            data.deleteFunction(data.function(need(r, "resId")));
            return true;
        });
        on("resource/delFuncByFuncCode", r -> {
            data.deleteFunction(byCode(data.application(need(r, "appId")), need(r, "busiCode")));
            return true;
        });
        on("resource/getFuncTree", r -> {
            JSONObject app = data.application(need(r, "appId"));
            String userId = data.user(need(r, "userId")).getStr("id");
            List<JSONObject> funcs = appFunctions(app, str(r, "resType"));
            if (!r.getBool("superAdmin", false)) {
                funcs = granted(funcs, data.grantedFunctions(userId));
            }
            return funcTree(app, funcs, r.getBool("superAdmin", false) ? null : data.grantedPermObjects(userId));
        });
        on("resource/getFuncTreeByFuncId", r -> {
            String userId = data.user(need(r, "userId")).getStr("id");
            JSONObject root = data.function(need(r, "resId"));
            Set<String> granted = data.grantedFunctions(userId);
            if (!granted.contains(root.getStr("id"))) {
                throw new Refused("user " + userId + " is not granted function " + root.getStr("id"));
            }
            return subTree(root, str(r, "resType"), granted, data.grantedPermObjects(userId));
        });
        on("resource/getFuncTreeByRoleId", r -> {
            JSONObject role = data.role(need(r, "roleId"));
            JSONObject app = data.application(role.getStr("systemId"));
            List<JSONObject> funcs = appFunctions(app, null);
            return r.getBool("superAdmin", false) ? funcTree(app, funcs, null)
                    : funcTree(app, granted(funcs, Set.copyOf(IscData.strs(role, "funcIds"))),
                    Set.copyOf(IscData.strs(role, "permObjIds")));
        });
        on("resource/getFuncTreeByRoleIdAndFuncId", r -> {
            JSONObject role = data.roleOrOrgRole(need(r, "roleId"));
            return subTree(data.function(need(r, "resId")), str(r, "resType"),
                    Set.copyOf(IscData.strs(role, "funcIds")), Set.copyOf(IscData.strs(role, "permObjIds")));
        });
        on("resource/getFuncsByIds", r -> funcs(findAll(data.functions, list(r, "resIds"), "function")));
        on("resource/getFuncsByFuncCode", r -> funcs(where(appFunctions(data.application(need(r, "appId")), null),
                f -> need(r, "busiCode").equals(f.getStr("busiCode")))));
        on("resource/getUserPermitFuncs", r -> funcs(filterFuncs(userFunctions(r), r)));
        on("resource/getFuncsByUserParentId", r -> {
            Set<String> granted = data.grantedFunctions(data.user(need(r, "userId")).getStr("id"));
            return funcs(sorted(filterFuncs(granted(childFunctions(r), granted), r), list(r, "orderStr")));
        });
        on("resource/getFuncsByOrgRoleId", r -> funcs(sorted(filterFuncs(roleFunctions(
                data.role(data.orgRole(need(r, "roleId")).getStr("roleId"))), r), list(r, "orderStr"))));
        on("resource/getFuncsByRoleId", r -> funcs(sorted(filterFuncs(roleFunctions(data.role(need(r, "roleId"))), r),
                list(r, "orderStr"))));
        on("resource/getFuncsByFuncName", r -> funcs(sorted(where(appFunctions(data.application(need(r, "appId")), null),
                f -> like(f.getStr("name"), need(r, "resNane"))), list(r, "orderStr"))));
        on("resource/getFuncs", r -> page(funcs(sorted(filterFuncs(appFunctions(data.application(need(r, "appId")), null), r),
                list(r, "orderStr"))), r, "pageNumber", r.getBool("calculate", false)));
        on("resource/getSubFuncsByFuncId", r -> page(funcs(sorted(filterFuncs(childFunctions(r), r), list(r, "orderStr"))),
                r, "pageNumber", r.getBool("calculate", false)));
        on("resource/getFuncsBySystemIDAndURL", r -> funcs(where(appFunctions(data.application(need(r, "appId")), null),
                f -> need(r, "url").equals(f.getStr("url")))));
        on("resource/hasPermitURLObj", r -> !where(userFunctions(r), f -> need(r, "url").equals(f.getStr("url"))).isEmpty());
        on("resource/hasFuncNodePerm", r -> permObjects(data.function(need(r, "resId")),
                data.grantedPermObjects(data.user(need(r, "userId")).getStr("id"))).stream()
                .anyMatch(p -> need(r, "busiCode").equals(p.getStr("busiCode"))));
        on("resource/getPermObjectsByPerCodes", r -> where(data.permObjects,
                p -> data.application(need(r, "appId")).getStr("id").equals(p.getStr("systemId"))
                        && list(r, "busiCodes").contains(p.getStr("busiCode"))));
        on("resource/getFuncsObjByOrgRoleId", r -> {
            JSONObject role = data.role(data.orgRole(need(r, "roleId")).getStr("roleId"));
            return contexts(sorted(filterFuncs(roleFunctions(role), r), list(r, "orderStr")),
                    Set.copyOf(IscData.strs(role, "permObjIds")));
        });
        on("resource/getUserPermitionFuncs", r -> contexts(filterFuncs(userFunctions(r), r),
                data.grantedPermObjects(need(r, "userId"))));
        on("resource/getFuncContextByParentId", r -> {
            String userId = data.user(need(r, "userId")).getStr("id");
            return contexts(sorted(filterFuncs(granted(childFunctions(r), data.grantedFunctions(userId)), r),
                    list(r, "orderStr")), data.grantedPermObjects(userId));
        });
        on("resource/getDeployUrlByFuncId", r -> {
            JSONObject func = data.function(need(r, "resId"));
            return List.of(data.application(func.getStr("systemId")).getStr("deployUrl") + func.getStr("url", ""));
        });
        on("resource/getFirstLayerFuncs", r -> funcs(sorted(filterFuncs(where(
                appFunctions(data.application(need(r, "appId")), str(r, "resType")), f -> f.getStr("parentId") == null), r),
                list(r, "orderStr"))));
        on("resource/getSubFuncs", r -> funcs(sorted(filterFuncs(where(
                appFunctions(data.application(need(r, "appId")), str(r, "resType")), f -> f.getStr("parentId") != null), r),
                list(r, "orderStr"))));
        on("resource/hasUrlByBusiId", r -> {
            List<JSONObject> funcs = appFunctions(data.application(need(r, "appId")), null);
            if (str(r, "userId") != null) {
                funcs = granted(funcs, data.grantedFunctions(data.user(str(r, "userId")).getStr("id")));
            }
            return funcs.stream().anyMatch(f -> need(r, "url").equals(f.getStr("url")));
        });
        on("resource/getFuncsByParentId", r -> funcs(sorted(filterFuncs(childFunctions(r), r), list(r, "orderStr"))));
        on("resource/getFuncsPath", r -> sorted(filterFuncs(appFunctions(data.application(need(r, "appId")), null), r),
                list(r, "orderStr")).stream().map(f -> funcs(IscData.path(data.functions, f, "function")))
                .collect(Collectors.toList()));
        on("resource/getPermissionsBySysIdAndRoleIdAndFuncId", r -> {
            data.application(need(r, "appId"));
            return permObjects(data.function(need(r, "resId")),
                    Set.copyOf(IscData.strs(data.roleOrOrgRole(need(r, "roleId")), "permObjIds")));
        });
    }

    private List<JSONObject> addNode(String parentId, JSONObject node) {
        if (node == null || node.getJSONObject("currentNode") == null) {
            throw new Refused("a function node needs its currentNode");
        }
        List<JSONObject> perms = new ArrayList<>();
        JSONArray permNodes = node.getJSONArray("currentPermissionNode");
        if (permNodes != null) {
            permNodes.toList(JSONObject.class).stream().map(p -> p.getJSONObject("currentPOs"))
                    .filter(Objects::nonNull).forEach(perms::add);
        }
        JSONObject added = data.addFunction(parentId, node.getJSONObject("currentNode"), perms);
        List<JSONObject> all = new ArrayList<>(List.of(added));
        JSONArray next = node.getJSONArray("nextNode");
        if (next != null) {
            next.toList(JSONObject.class).forEach(child -> all.addAll(addNode(added.getStr("id"), child)));
        }
        return all;
    }

    private JSONObject byCode(JSONObject app, String busiCode) {
        return where(appFunctions(app, null), f -> busiCode.equals(f.getStr("busiCode"))).stream().findFirst()
                .orElseThrow(() -> new Refused("no function with busiCode " + busiCode + " in application " + app.getStr("id")));
    }

    /** The functions of an application, of one category when one is given. */
    private List<JSONObject> appFunctions(JSONObject app, String category) {
        return where(data.functions, f -> app.getStr("id").equals(f.getStr("systemId"))
                && same(f.getStr("funcCategory"), category));
    }

    /** The functions of request's application and category that its user is granted. */
    private List<JSONObject> userFunctions(JSONObject r) {
        Set<String> granted = data.grantedFunctions(data.user(need(r, "userId")).getStr("id"));
        return granted(appFunctions(data.application(need(r, "appId")), str(r, "resType")), granted);
    }

    private List<JSONObject> childFunctions(JSONObject r) {
        return children(data.functions, data.function(need(r, "resId")).getStr("id"));
    }

    private List<JSONObject> roleFunctions(JSONObject role) {
        return findAll(data.functions, IscData.strs(role, "funcIds"), "function");
    }

    private static List<JSONObject> granted(List<JSONObject> rows, Set<String> ids) {
        return where(rows, row -> ids.contains(row.getStr("id")));
    }

    /** The permission objects of a function, only those with ids in {@code within} unless null. */
    private List<JSONObject> permObjects(JSONObject func, Set<String> within) {
        return where(data.permObjects, p -> func.getStr("id").equals(p.getStr("funcId"))
                && (within == null || within.contains(p.getStr("id"))));
    }

    private static List<JSONObject> filterFuncs(List<JSONObject> funcs, JSONObject r) {
        JSONObject filter = r.getJSONObject("filterParam");
        if (filter == null) {
            return funcs;
        }
        for (String key : filter.keySet()) {
            String value = str(filter, key);
            String field = FUNC_FILTERS.get(key);
            if (field == null) {
                throw new Refused("unknown function filter " + key + " (known: " + FUNC_FILTERS.keySet() + ")");
            }
            if (value != null) {
                funcs = where(funcs, f -> "name".equals(field) ? like(f.getStr(field), value) : value.equals(f.getStr(field)));
            }
        }
        return funcs;
    }

    /** A function as the client reads it: isLeaf tells whether functions hang below it. */
    private JSONObject func(JSONObject f) {
        return new JSONObject(f).set("isLeaf", children(data.functions, f.getStr("id")).isEmpty() ? "Y" : "N");
    }

    private List<JSONObject> funcs(List<JSONObject> rows) {
        return rows.stream().map(this::func).collect(Collectors.toList());
    }

    /** A FunctionTree: the application and the given functions as nodes, each under its parent if given. */
    private JSONObject funcTree(JSONObject app, List<JSONObject> funcs, Set<String> perms) {
        Set<String> ids = funcs.stream().map(f -> f.getStr("id")).collect(Collectors.toSet());
        List<JSONObject> roots = where(funcs, f -> !ids.contains(f.getStr("parentId")));
        return new JSONObject().set("busiApp", app)
                .set("funcNode", roots.stream().map(f -> funcNode(f, ids, perms)).collect(Collectors.toList()));
    }

    private JSONObject subTree(JSONObject root, String category, Set<String> funcIds, Set<String> perms) {
        List<JSONObject> funcs = new ArrayList<>(List.of(root));
        funcs.addAll(where(descendants(data.functions, root.getStr("id")),
                f -> funcIds.contains(f.getStr("id")) && same(f.getStr("funcCategory"), category)));
        Set<String> ids = funcs.stream().map(f -> f.getStr("id")).collect(Collectors.toSet());
        return new JSONObject().set("busiApp", data.application(root.getStr("systemId")))
                .set("funcNode", List.of(funcNode(root, ids, perms)));
    }

    private JSONObject funcNode(JSONObject f, Set<String> ids, Set<String> perms) {
        List<JSONObject> next = where(children(data.functions, f.getStr("id")), c -> ids.contains(c.getStr("id")));
        return new JSONObject().set("currentNode", func(f))
                .set("nextNode", next.stream().map(c -> funcNode(c, ids, perms)).collect(Collectors.toList()))
                .set("currentPermissionNode", permObjects(f, perms).stream()
                        .map(p -> new JSONObject().set("currentPOs", p)).collect(Collectors.toList()));
    }

    /** FunctionContexts: each function as a node with the permission objects on it that are within perms. */
    private List<JSONObject> contexts(List<JSONObject> funcs, Set<String> perms) {
        return funcs.stream().map(f -> new JSONObject()
                .set("funcNode", new JSONObject().set("currentNode", func(f)).set("nextNode", List.of()))
                .set("perObjs", permObjects(f, perms))).collect(Collectors.toList());
    }

    // ---- organisations ---------------------------------------------------------------------

    private void organizationAnswers() {
        on("organizationCategory/getDimensionalityBySystemIdUAPService", r -> systemRows(data.dimensions, r));
        on("organizationCategory/getAttributeById", r -> List.of(IscData.find(data.orgNatures, need(r, "attrbutId"), "organisation property")));
        on("organizationCategory/getAttributes", r -> where(systemRows(data.orgNatures, r),
                n -> like(n.getStr("name"), str(r, "name")) && same(n.getStr("type"), str(r, "type"))));
        on("organizationCategory/getOrgExtenProperty", r -> List.of(IscData.find(data.orgExtenProps, need(r, "orgExtenPropId"),
                "organisation extension property")));
        on("organizationCategory/getAttributeExtenProp", r -> where(systemRows(data.orgExtenProps, r),
                p -> like(p.getStr("name"), str(r, "name")) && same(p.getStr("type"), str(r, "type"))));
        on("organization/getMatchedOrgsByOrgName", r -> {
            JSONObject app = data.application(need(r, "systemId"));
            Set<String> ids = new LinkedHashSet<>();
            where(systemRows(data.organizations, r), o -> like(o.getStr("name"), need(r, "name")))
                    .forEach(o -> orgPath(o).forEach(p -> ids.add(p.getStr("id"))));
            List<JSONObject> roots = where(data.organizations, o -> ids.contains(o.getStr("id")) && !ids.contains(o.getStr("parentId")));
            return new JSONObject().set("busiApp", app)
                    .set("busiOrgNode", roots.stream().map(o -> orgNode(o, ids)).collect(Collectors.toList()));
        });
        on("organization/getChildBusiOrgsById", r -> filterOrgs(children(data.organizations, data.organization(need(r, "id")).getStr("id")), r));
        on("organization/getAllBusiOrgsById", r -> orgNode(data.organization(need(r, "busiOrgId")), null));
        on("organization/getOrgPathByOrgId", r -> orgPath(data.organization(need(r, "busiOrgId"))));
        on("organization/getBussOrgs", r -> page(sorted(filterOrgs(systemRows(data.organizations, r), r), list(r, "orderStr")),
                r, "pageNo", r.getBool("calculate", false)));
        on("organization/getSubBussOrgs", r -> page(sorted(filterOrgs(descendants(data.organizations,
                data.organization(need(r, "id")).getStr("id")), r), list(r, "orderStr")), r, "pageNo", r.getBool("calculate", false)));
        on("organization/getOrgsPathByOrgName", r -> where(systemRows(data.organizations, r),
                o -> like(o.getStr("name"), need(r, "name"))).stream().map(this::orgPath).collect(Collectors.toList()));
        on("organization/getBusiOrgsByIds", r -> findAll(data.organizations, list(r, "ids"), "organisation"));
        on("organization/getBusiOrgsByOrgName", r -> where(systemRows(data.organizations, r),
                o -> like(o.getStr("name"), need(r, "name"))));
        on("organization/getOrgByUnifiedCode", r -> where(systemRows(data.organizations, r),
                o -> need(r, "unicode").equals(o.getStr("unicode"))));
        on("organization/getBusiOrgByUserId", r -> userOrgs(need(r, "id"), r));
        on("organization/getBusiOrgsByUserId", r -> userOrgs(need(r, "userId"), r));
        on("organization/getSuperCorrespondOrg", r -> {
            String parentId = data.organization(need(r, "id")).getStr("parentId");
            return parentId == null ? List.of() : List.of(data.organization(parentId));
        });
        on("organization/getFirstOrgBySystem", r -> sorted(filterOrgs(where(systemRows(data.organizations, r),
                o -> o.getStr("parentId") == null), r), list(r, "orderStr")));
        on("organization/getUpperOrgBySystemIdAndUserId", r -> {
            for (JSONObject org : userOrgs(need(r, "userId"), r)) {
                List<JSONObject> path = orgPath(org);
                for (int i = path.size() - 1; i >= 0; i--) {
                    if (need(r, "orgType").equals(path.get(i).getStr("orgType"))) {
                        return path.get(i);
                    }
                }
            }
            return null;
        });
    }

    /** The rows of the request's application (systemId); all rows when it names none. */
    private List<JSONObject> systemRows(List<JSONObject> rows, JSONObject r) {
        String systemId = str(r, "systemId");
        if (systemId != null) {
            data.application(systemId);
        }
        return where(rows, row -> same(row.getStr("systemId"), systemId));
    }

    private List<JSONObject> userOrgs(String userId, JSONObject r) {
        String systemId = str(r, "systemId");
        return where(data.orgsOfUser(data.user(userId)), o -> same(o.getStr("systemId"), systemId));
    }

    private static List<JSONObject> filterOrgs(List<JSONObject> orgs, JSONObject r) {
        return where(orgs, o -> like(o.getStr("name"), str(r, "name")) && same(o.getStr("natureId"), str(r, "natureId"))
                && same(o.getStr("dimId"), str(r, "dimId")));
    }

    private List<JSONObject> orgPath(JSONObject org) {
        return IscData.path(data.organizations, org, "organisation");
    }

    /** A BusiOrgNode with the organisations below it (those with ids in {@code within} unless null). */
    private JSONObject orgNode(JSONObject org, Set<String> within) {
        List<JSONObject> next = where(children(data.organizations, org.getStr("id")),
                o -> within == null || within.contains(o.getStr("id")));
        return new JSONObject().set("currentNode", org)
                .set("nextNode", next.stream().map(o -> orgNode(o, within)).collect(Collectors.toList()));
    }

    // ---- roles -----------------------------------------------------------------------------

    private void roleAnswers() {
        on("bizRoleGroup/getRoleGroup", r -> List.of(IscData.find(data.roleGroups, need(r, "roleGroupId"), "role group")));
        on("bizRoleGroup/findRoleGroup", r -> where(systemRows(data.roleGroups, r), g -> like(g.getStr("name"), str(r, "roleGroupName"))));
        on("bizRoleController/getRoleById", r -> List.of(data.role(need(r, "roleId"))));
        on("bizRoleController/getRoleListByNameAndAppId", r -> where(systemRows(data.roles, r),
                role -> like(role.getStr("name"), need(r, "roleName"))));
        on("bizRoleController/getRoleByRoleGroupId", r -> {
            String groupId = IscData.find(data.roleGroups, need(r, "roleGroupId"), "role group").getStr("id");
            return where(data.roles, role -> groupId.equals(role.getStr("roleGroupId"))
                    && like(role.getStr("name"), str(r, "roleName")) && same(role.getStr("code"), str(r, "roleCode")));
        });
        on("orgRole/getIscRoleLayerByOrgsByIds", r -> findAll(data.orgRoles, list(r, "orgRoleIds"), "organisation role"));
        on("orgRole/getIscRoleLayerByOrgByName", r -> filterOrgRoles(systemRows(data.orgRoles, r), r));
        on("orgRole/getRolesByUser", r -> filterOrgRoles(where(data.orgRolesOf(data.user(need(r, "userId")).getStr("id")),
                o -> o.getStr("systemId").equals(data.application(need(r, "systemId")).getStr("id"))), r));
        on("orgRole/getIscRoleLayerByOrgId", r -> sorted(filterOrgRoles(orgRolesOfOrg(r), r), list(r, "orderStr")));
        on("orgRole/getIscRoleLayerByRoleId", r -> sorted(filterOrgRoles(where(data.orgRoles,
                o -> o.getStr("roleId").equals(data.role(need(r, "roleId")).getStr("id"))), r), list(r, "orderStr")));
        on("orgRole/getOrgPathByOrgRoleId", r -> orgPath(data.organization(data.orgRole(need(r, "orgRoleId")).getStr("orgId"))));
        on("orgRole/getOrgRoleBySystemId", r -> page(sorted(filterOrgRoles(systemRows(data.orgRoles, r), r),
                list(r, "orderStr")), r, "pageNo", true));
        on("orgRole/getOrgRolesByPage", r -> page(sorted(filterOrgRoles(orgRolesOfOrg(r), r), list(r, "orderStr")),
                r, "pageNo", true));
        on("orgRole/getOrgRolesByResIdAndUserId", r -> {
            String resId = need(r, "resId");
            return where(data.orgRolesOf(data.user(need(r, "userId")).getStr("id")), o -> {
                JSONObject role = data.role(o.getStr("roleId"));
                return o.getStr("systemId").equals(data.application(need(r, "systemId")).getStr("id"))
                        && (IscData.strs(role, "funcIds").contains(resId) || IscData.strs(role, "permObjIds").contains(resId));
            });
        });
    }

    private List<JSONObject> orgRolesOfOrg(JSONObject r) {
        String orgId = data.organization(need(r, "orgId")).getStr("id");
        return where(systemRows(data.orgRoles, r), o -> orgId.equals(o.getStr("orgId")));
    }

    private static List<JSONObject> filterOrgRoles(List<JSONObject> orgRoles, JSONObject r) {
        return where(orgRoles, o -> like(o.getStr("name"), str(r, "orgRoleName")) && same(o.getStr("code"), str(r, "orgRoleCode")));
    }

    // ---- identity: users and base departments ----------------------------------------------

    private void identityAnswers() {
        on("identity/getSubDepartment", r -> where(children(data.departments, department(need(r, "deptId")).getStr("id")),
                d -> need(r, "orgAttr").equals(d.getStr("orgAttr"))));
        on("identity/getDepartmentById", r -> department(need(r, "deptId")));
        on("identity/getRelationDepartmentByOrgId", r -> {
            JSONObject dept = department(data.organization(need(r, "orgId")).getStr("deptId"));
            List<JSONObject> depts = new ArrayList<>(List.of(dept));
            depts.addAll(descendants(data.departments, dept.getStr("id")));
            return depts;
        });
        on("identity/getQuoteDepartmentByOrgId", r -> department(data.organization(need(r, "orgId")).getStr("deptId")));
        on("identity/getUserByIds", r -> users(findAll(data.users, list(r, "userIds"), "user")));
        on("identity/getUsersByName", r -> users(where(data.users, u -> like(u.getStr("name"), need(r, "name")))));
        on("identity/getUsersByLoginCode", r -> users(where(data.users, u -> need(r, "nameCode").equals(u.getStr("loginName")))));
        on("identity/getUsersByOrg", r -> sorted(filterUsers(where(users(data.usersOfOrg(data.organization(need(r, "orgId"))
                .getStr("id"))), condition(str(r, "dynamicQueryStr"))), r), list(r, "orderStr")));
        on("identity/getUsersByOrgRole", r -> {
            String id = need(r, "orgRoleId");
            List<JSONObject> orgRoles = where(data.orgRoles, o -> id.equals(o.getStr("id")) || id.equals(o.getStr("roleId")));
            if (orgRoles.isEmpty()) {
                throw new Refused("no organisation role or role with id " + id);
            }
            return sorted(filterUsers(usersHolding(orgRoles), r), list(r, "orderStr"));
        });
        on("identity/getUserOrgPathByUserId", r -> {
            List<JSONObject> orgs = where(data.orgsOfUser(data.user(need(r, "userId"))),
                    o -> o.getStr("systemId").equals(data.application(need(r, "busiId")).getStr("id")));
            return orgs.isEmpty() ? List.of() : orgPath(orgs.get(0));
        });
        on("identity/getUsers", r -> page(sorted(filterUsers(users(where(data.users,
                u -> data.inApplication(u, data.application(need(r, "busiId")).getStr("id")))), r), list(r, "orderStr")),
                r, "pageNo", r.getBool("isCalculate", false)));
        on("identity/getUsersByOrgPage", r -> {
            data.application(need(r, "busiId"));
            return page(sorted(filterUsers(users(data.usersOfOrg(data.organization(need(r, "orgId")).getStr("id"))), r),
                    list(r, "orderStr")), r, "pageNo", r.getBool("isCalculate", false));
        });
        on("identity/getUsersByOrgAndUnitAttr", r -> {
            data.application(need(r, "busiId"));
            JSONObject top = data.organization(need(r, "orgId"));
            List<JSONObject> orgs = new ArrayList<>(List.of(top));
            orgs.addAll(descendants(data.organizations, top.getStr("id")));
            Set<String> units = where(orgs, o -> need(r, "orgAttr").equals(o.getStr("natureId"))).stream()
                    .map(o -> o.getStr("id")).collect(Collectors.toSet());
            return page(sorted(filterUsers(users(where(data.users, u -> IscData.strs(u, "orgIds").stream().anyMatch(units::contains))), r),
                    list(r, "orderStr")), r, "pageNo", r.getBool("isCalculate", false));
        });
        on("identity/userLoginAuth", r -> {
            JSONObject user = authenticate(need(r, "nameCode"), need(r, "password"), str(r, "busiId"));
            if (str(r, "busiId") != null) {
                data.recordLogin(user.getStr("id"), str(r, "busiId"), DateUtil.now());
            }
            return user;
        });
        on("identity/getUsersByConditionAndOrderBy", r -> sorted(where(users(data.users),
                condition(need(r, "dynamicQueryStr"))), orderBy(str(r, "dynamicOrderStr"))));
        on("identity/getQuoteDepartmentsByConditionAndOrderBy", r -> sorted(where(data.departments,
                condition(need(r, "dynamicQueryStr"))), orderBy(str(r, "dynamicOrderStr"))));
        on("identity/getPermissionInfoByUserId", r -> {
            String userId = data.user(need(r, "userId")).getStr("id");
            Set<String> perms = data.grantedPermObjects(userId);
            return findAll(data.functions, data.grantedFunctions(userId), "function").stream().map(f -> {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("systemId", f.getStr("systemId"));
                row.put("funcId", f.getStr("id"));
                row.put("funcName", f.getStr("name"));
                row.put("busiCode", f.getStr("busiCode"));
                row.put("url", f.getStr("url"));
                row.put("permObjects", permObjects(f, perms).stream().map(p -> p.getStr("busiCode")).collect(Collectors.toList()));
                return row;
            }).collect(Collectors.toList());
        });
        on("identity/getUsersByRoleGroupId", r -> {
            String groupId = IscData.find(data.roleGroups, str(ext(r), "roleGroupId"), "role group").getStr("id");
            return usersHolding(where(appOrgRoles(r), o -> groupId.equals(data.role(o.getStr("roleId")).getStr("roleGroupId"))));
        });
        on("identity/getUsersByRoleId", r -> {
            String roleId = data.role(str(ext(r), "roleId")).getStr("id");
            return usersHolding(where(appOrgRoles(r), o -> roleId.equals(o.getStr("roleId"))));
        });
        on("identity/getUsersByorgId", r -> users(data.usersOfOrg(data.organization(need(r, "orgId")).getStr("id"))));
        on("identity/getDefUsersByorgId", r -> {
            String orgId = data.organization(need(r, "orgId")).getStr("id");
            return users(where(data.users, u -> orgId.equals(IscData.strs(u, "orgIds").stream().findFirst().orElse(null))));
        });
        on("identity/getObjectsByUserId", r -> {
            JSONObject user = data.user(need(r, "userId"));
            List<JSONObject> orgRoles = where(appOrgRoles(r), o -> IscData.strs(o, "userIds").contains(user.getStr("id")));
            Set<String> systemIds = orgRoles.stream().map(o -> o.getStr("systemId")).collect(Collectors.toCollection(LinkedHashSet::new));
            Map<String, Object> objects = new LinkedHashMap<>();
            objects.put("organizations", where(data.orgsOfUser(user), o -> systemIds.contains(o.getStr("systemId"))));
            objects.put("orgRoles", orgRoles);
            objects.put("roles", findAll(data.roles, orgRoles.stream().map(o -> o.getStr("roleId"))
                    .collect(Collectors.toCollection(LinkedHashSet::new)), "role"));
            objects.put("applications", findAll(data.applications, systemIds, "application"));
            return objects;
        });
        on("identity/getUserByOrgAndOrgrole", r -> {
            String orgId = data.organization(need(r, "orgId")).getStr("id");
            List<String> orgRoleIds = list(ext(r), "orgRoleIds");
            findAll(data.orgRoles, orgRoleIds, "organisation role");
            List<JSONObject> holders = orgRoleIds.isEmpty() ? data.users
                    : where(data.users, u -> orgRoleIds.stream().anyMatch(id -> IscData.strs(data.orgRole(id), "userIds").contains(u.getStr("id"))));
            return users(where(holders, u -> IscData.strs(u, "orgIds").contains(orgId)));
        });
    }

    private JSONObject department(String id) {
        return IscData.find(data.departments, id, "department");
    }

    /** The organisation roles of the application whose code the request's appSysUcode names; all when it names none. */
    private List<JSONObject> appOrgRoles(JSONObject r) {
        String code = str(ext(r), "appSysUcode");
        if (code == null) {
            return data.orgRoles;
        }
        JSONObject app = where(data.applications, a -> code.equals(a.getStr("code"))).stream().findFirst()
                .orElseThrow(() -> new Refused("no application with code " + code));
        return where(data.orgRoles, o -> app.getStr("id").equals(o.getStr("systemId")));
    }

    private List<JSONObject> usersHolding(List<JSONObject> orgRoles) {
        Set<String> ids = new LinkedHashSet<>();
        orgRoles.forEach(o -> ids.addAll(IscData.strs(o, "userIds")));
        return users(findAll(data.users, ids, "user"));
    }

    /** A user as the client reads it: without the password, with the base department. */
    private JSONObject user(JSONObject u) {
        JSONObject user = new JSONObject(u);
        user.remove("password");
        if (u.getStr("baseorgId") != null) {
            user.set("department", department(u.getStr("baseorgId")));
        }
        return user;
    }

    private List<JSONObject> users(List<JSONObject> rows) {
        return rows.stream().map(this::user).collect(Collectors.toList());
    }

    /** Filters users on the request's resExt values: a field of User, or department.<field>; names match in part. */
    private static List<JSONObject> filterUsers(List<JSONObject> users, JSONObject r) {
        JSONObject filter = ext(r);
        for (String key : filter.keySet()) {
            String value = str(filter, key);
            if (value != null) {
                users = where(users, u -> key.toLowerCase().endsWith("name") ? like(field(u, key), value) : value.equals(field(u, key)));
            }
        }
        return users;
    }

    /** Checks a login name and password; with an application id, the user must belong to it. */
    private JSONObject authenticate(String loginName, String password, String systemId) {
        JSONObject user = where(data.users, u -> u.getStr("loginName").equals(loginName)).stream().findFirst().orElse(null);
        if (user == null || !user.getStr("password").equals(password)) {
            throw new Refused("wrong user name or password");
        }
        if (!"1".equals(user.getStr("state"))) {
            throw new Refused("the account " + loginName + " is disabled");
        }
        if (systemId != null && !data.inApplication(user, data.application(systemId).getStr("id"))) {
            throw new Refused("user " + loginName + " does not belong to application " + systemId);
        }
        return user(user);
    }

    // ---- run monitor -----------------------------------------------------------------------

    private void monitorAnswers() {
        on("runMonitor/getBusinessUserRegNum", r -> String.valueOf(where(data.users,
                u -> (str(r, "appId") == null || data.inApplication(u, data.application(str(r, "appId")).getStr("id")))
                        && inUnit(u, str(r, "orgUnicode")) && startsWith(u.getStr("regDate"), str(r, "time"))).size()));
        on("runMonitor/getBusinessDayLoginNum", r -> String.valueOf(logins(r).stream().map(l -> l.getStr("userId")).distinct().count()));
        on("runMonitor/getBusinessVisitCount", r -> String.valueOf(logins(r).size()));
        on("runMonitor/getBusinessSystemLoginRoll", r -> {
            List<JSONObject> logins = new ArrayList<>(logins(r));
            logins.sort(Comparator.comparing(l -> l.getStr("time")));
            return users(findAll(data.users, logins.stream().map(l -> l.getStr("userId"))
                    .collect(Collectors.toCollection(LinkedHashSet::new)), "user"));
        });
    }

    /** The login records of the request's application (appId), unit (orgUnicode) and time (a prefix such as 2024-06-03). */
    private List<JSONObject> logins(JSONObject r) {
        String appId = str(r, "appId");
        if (appId != null) {
            data.application(appId);
        }
        return where(data.logins, l -> same(l.getStr("systemId"), appId) && startsWith(l.getStr("time"), str(r, "time"))
                && inUnit(data.user(l.getStr("userId")), str(r, "orgUnicode")));
    }

    /** True when the user belongs to the organisation with this unified code or to one below it. */
    private boolean inUnit(JSONObject user, String unicode) {
        return unicode == null || data.orgsOfUser(user).stream()
                .anyMatch(o -> orgPath(o).stream().anyMatch(p -> unicode.equals(p.getStr("unicode"))));
    }

    // ---- request values, filters, order and pages ------------------------------------------

    /** A value of the request, trimmed; null when absent or blank. */
    private static String str(JSONObject r, String key) {
        Object value = r.get(key);
        if (value == null || value instanceof JSONNull) {
            return null;
        }
        String text = value.toString().trim();
        return text.isEmpty() ? null : text;
    }

    private static String need(JSONObject r, String key) {
        String value = str(r, key);
        if (value == null) {
            throw new Refused(key + " is required");
        }
        return value;
    }

    /** The non-blank strings of an array value of the request. */
    private static List<String> list(JSONObject r, String key) {
        JSONArray array = r.getJSONArray(key);
        if (array == null) {
            return List.of();
        }
        return array.stream().filter(v -> v != null && !(v instanceof JSONNull)).map(v -> v.toString().trim())
                .filter(v -> !v.isEmpty()).collect(Collectors.toList());
    }

    /** The request's extension values (resExt). */
    private static JSONObject ext(JSONObject r) {
        JSONObject ext = r.getJSONObject("resExt");
        return ext == null ? new JSONObject() : ext;
    }

    /** A field of a row; a dotted path reads a nested object (department.name). */
    private static String field(JSONObject row, String path) {
        Object value = row.getByPath(path);
        return value == null ? null : value.toString();
    }

    private static boolean like(String value, String part) {
        return part == null || (value != null && value.toLowerCase().contains(part.toLowerCase()));
    }

    private static boolean same(String value, String wanted) {
        return wanted == null || wanted.equals(value);
    }

    private static boolean startsWith(String value, String prefix) {
        return prefix == null || (value != null && value.startsWith(prefix));
    }

    /**
     * A query condition such as "where name like '%Zhang%' and state = '1'": conditions joined by
     * and, each a field, =, != (or <>) or like (% and _ wildcards), and a quoted value.
     */
    private static Predicate<JSONObject> condition(String expression) {
        Predicate<JSONObject> all = row -> true;
        String text = expression == null ? "" : expression.trim().replaceFirst("(?i)^where\\s+", "");
        if (text.isEmpty()) {
            return all;
        }
        for (String part : text.split("(?i)\\s+and\\s+")) {
            Matcher m = CONDITION.matcher(part);
            if (!m.matches()) {
                throw new Refused("cannot read the condition: " + part);
            }
            String key = m.group(1);
            String op = m.group(2).toLowerCase();
            String value = m.group(3);
            if (op.equals("like")) {
                String regex = "(?i)" + Pattern.quote(value).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
                all = all.and(row -> field(row, key) != null && field(row, key).matches(regex));
            } else if (op.equals("=")) {
                all = all.and(row -> value.equals(field(row, key)));
            } else {
                all = all.and(row -> !value.equals(field(row, key)));
            }
        }
        return all;
    }

    /** The clauses of "order by name desc, code". */
    private static List<String> orderBy(String text) {
        if (text == null) {
            return List.of();
        }
        return Arrays.asList(text.trim().replaceFirst("(?i)^order\\s+by\\s+", "").split("\\s*,\\s*"));
    }

    /** Sorts on clauses such as "busicode desc" or "name"; blank clauses are skipped. */
    private static List<JSONObject> sorted(List<JSONObject> rows, List<String> order) {
        Comparator<JSONObject> by = null;
        for (String clause : order) {
            String[] words = clause.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            String key = ORDER_FIELDS.getOrDefault(words[0], words[0]);
            Comparator<JSONObject> next = Comparator.comparing(row -> field(row, key), Comparator.nullsFirst(Comparator.naturalOrder()));
            if (words.length > 1 && words[1].equalsIgnoreCase("desc")) {
                next = next.reversed();
            }
            by = by == null ? next : by.thenComparing(next);
        }
        if (by == null) {
            return rows;
        }
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort(by);
        return sorted;
    }

    /** A Paging: one page of the rows, and their count (-1 when it was not asked for). */
    private static JSONObject page(List<JSONObject> rows, JSONObject r, String pageNoKey, boolean count) {
        int size = r.getInt("pageSize", 0);
        int number = r.getInt(pageNoKey, 0);
        if (size <= 0 || number <= 0) {
            throw new Refused("pageSize and " + pageNoKey + " must be at least 1");
        }
        int from = (int) Math.min((long) (number - 1) * size, rows.size());
        return new JSONObject().set("data", rows.subList(from, Math.min(from + size, rows.size())))
                .set("count", count ? rows.size() : -1);
    }
}
