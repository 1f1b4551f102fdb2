/*
 * Stand-in for the app's back end (every call of data/network/api/APIs.kt), which can't be had here.
 * This is its state and its rules: users, sessions, categories, establishments, promotions and
 * fidelity programs/cards, loaded afresh from data.json on each start and kept in memory.
 */
package backend.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * In-memory back end. Every operation is synchronized, so the server's threads see one
 * consistent state. Dates in data.json are day offsets from the day the data is loaded
 * ({@code created_days_ago}, {@code expires_in_days}, {@code awarded_days_ago}), so the data
 * stays current whatever the date; dates are answered as dd/MM/yyyy.
 */
final class BackendStore {

    /** "Near" the user: within this many km (last15Days/nearby, fidelity/list/nearby, bestPromotionOfDay). */
    static final double NEARBY_RADIUS_KM = 10.0;
    /** "New": created on one of the last this many days, today included. */
    static final int NEW_PROMOTION_DAYS = 15;
    /** Size of the top list. */
    static final int TOP_LIMIT = 20;
    /** Shortest password accepted, as on the app's screens. */
    static final int MIN_PASSWORD_LENGTH = 6;

    /** System property naming a data file to load instead of the bundled one. */
    static final String DATA_PROPERTY = "backend.data";

    private static final double EARTH_RADIUS_KM = 6371.0088;
    private static final DateTimeFormatter SHOWN_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String OK = "0000";

    private final Map<Integer, Category> categories = new LinkedHashMap<>();
    private final Map<Integer, Establishment> establishments = new LinkedHashMap<>();
    private final List<Promotion> promotions = new ArrayList<>();
    private final Map<Integer, Program> programs = new LinkedHashMap<>();
    private final Map<String, User> usersByCpf = new LinkedHashMap<>();
    /** Live sessions: token to CPF. Logging out removes the token. */
    private final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BackendStore(DataFile data, LocalDate today) {
        for (Category c : data.categories) {
            categories.put(c.id, c);
        }
        for (Establishment e : data.establishments) {
            for (Integer id : e.categoryIds) {
                check(categories.containsKey(id), "establishment " + e.id + ": unknown category " + id);
            }
            establishments.put(e.id, e);
        }
        for (Promotion p : data.promotions) {
            check(establishments.containsKey(p.establishmentId), "promotion " + p.id + ": unknown establishment");
            check(p.price > 0, "promotion " + p.id + ": price must be positive");
            check((p.discount == null) != (p.fixedValue == null), "promotion " + p.id + ": give discount or fixed_value");
            check(p.discount == null || (p.discount > 0 && p.discount <= 100), "promotion " + p.id + ": discount out of range");
            check(p.fixedValue == null || (p.fixedValue > 0 && p.fixedValue <= p.price), "promotion " + p.id + ": fixed_value out of range");
            for (Integer id : p.categoryIds) {
                check(categories.containsKey(id), "promotion " + p.id + ": unknown category " + id);
            }
            p.createdOn = today.minusDays(p.createdDaysAgo);
            p.expiresOn = today.plusDays(p.expiresInDays);
            promotions.add(p);
        }
        for (Program f : data.fidelities) {
            check(establishments.containsKey(f.establishmentId), "fidelity " + f.id + ": unknown establishment");
            check(f.countMax > 0, "fidelity " + f.id + ": count_max must be positive");
            programs.put(f.id, f);
        }
        for (User u : data.users) {
            u.cpf = digits(u.cpf);
            check(isValidCpf(u.cpf), "user " + u.cpf + ": invalid CPF");
            for (Card card : u.cards) {
                Program f = programs.get(card.programId);
                check(f != null, "card " + card.id + ": unknown fidelity");
                check(card.count >= 0 && card.count <= f.countMax, "card " + card.id + ": count out of range");
                check(card.awardedDaysAgo == null || card.count == f.countMax, "card " + card.id + ": awarded before full");
                if (card.awardedDaysAgo != null) {
                    card.awardedOn = today.minusDays(card.awardedDaysAgo);
                }
            }
            usersByCpf.put(u.cpf, u);
        }
    }

    /**
     * Loads the data from the file named by the {@value #DATA_PROPERTY} system property, else the
     * classpath resource backend/stub/data.json.
     */
    static BackendStore load() {
        try {
            String override = System.getProperty(DATA_PROPERTY);
            if (override != null) {
                return fromFile(Paths.get(override));
            }
            InputStream resource = BackendStore.class.getResourceAsStream("data.json");
            if (resource != null) {
                try (Reader reader = new InputStreamReader(resource, StandardCharsets.UTF_8)) {
                    return parse(reader);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the back end's data file", e);
        }
        throw new IllegalStateException("No data file: set -D" + DATA_PROPERTY
                + "=<file> or put backend/stub/data.json on the classpath");
    }

    private static BackendStore fromFile(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return parse(reader);
        }
    }

    private static BackendStore parse(Reader reader) {
        DataFile data = new Gson().fromJson(reader, DataFile.class);
        check(data != null, "empty data file");
        return new BackendStore(data, LocalDate.now());
    }

    // ---- users and sessions -------------------------------------------------------------------

    /** POST /user/create: registers a user under a free CPF and opens a session for it. */
    synchronized JsonObject register(JsonObject body) throws ApiException {
        String cpf = digits(requireText(body, "cpf", "Informe o CPF."));
        String name = requireText(body, "name", "Informe o nome.").trim();
        String email = requireText(body, "email", "Informe o e-mail.").trim();
        String password = requireText(body, "password", "Informe a senha.");
        if (!isValidCpf(cpf)) {
            throw ApiException.invalid("CPF inválido.");
        }
        if (name.isEmpty()) {
            throw ApiException.invalid("Informe o nome.");
        }
        if (!EMAIL.matcher(email).matches()) {
            throw ApiException.invalid("E-mail inválido.");
        }
        if (password.length() < MIN_PASSWORD_LENGTH) {
            throw ApiException.invalid("A senha deve ter pelo menos " + MIN_PASSWORD_LENGTH + " caracteres.");
        }
        if (usersByCpf.containsKey(cpf)) {
            throw new ApiException(409, ApiException.CPF_TAKEN, "CPF já cadastrado.");
        }
        User user = new User();
        user.cpf = cpf;
        user.name = name;
        user.email = email;
        user.password = password;
        user.image = optionalText(body, "image");
        user.qrcode = newUserQrCode();
        usersByCpf.put(cpf, user);
        return session(user);
    }

    /** POST /authenticate: checks CPF ({@code login}) and password ({@code senha}) and opens a session. */
    synchronized JsonObject authenticate(JsonObject body) throws ApiException {
        String cpf = digits(requireText(body, "login", "Informe o CPF."));
        String password = requireText(body, "senha", "Informe a senha.");
        User user = usersByCpf.get(cpf);
        if (user == null || !user.password.equals(password)) {
            throw new ApiException(401, ApiException.BAD_CREDENTIALS, "CPF ou senha inválidos.");
        }
        return session(user);
    }

    /** POST /user/recoveryPassword: a known CPF gets the recovery instructions at its e-mail. */
    synchronized JsonObject recoverPassword(JsonObject body) throws ApiException {
        String cpf = digits(requireText(body, "cpf", "Informe o CPF."));
        if (!isValidCpf(cpf)) {
            throw ApiException.invalid("CPF inválido.");
        }
        User user = usersByCpf.get(cpf);
        if (user == null) {
            throw new ApiException(404, ApiException.CPF_UNKNOWN, "CPF não cadastrado.");
        }
        return status("Enviamos as instruções para recuperar a senha para " + maskEmail(user.email) + ".");
    }

    /** POST /user/changePassword: the current password must match; the new one replaces it. */
    synchronized JsonObject changePassword(String token, JsonObject body) throws ApiException {
        User user = userOf(token);
        String newPassword = requireText(body, "new-password", "Informe a nova senha.");
        String oldPassword = requireText(body, "old-password", "Informe a senha atual.");
        if (!user.password.equals(oldPassword)) {
            throw new ApiException(403, ApiException.WRONG_PASSWORD, "Senha atual incorreta.");
        }
        if (newPassword.length() < MIN_PASSWORD_LENGTH) {
            throw ApiException.invalid("A nova senha deve ter pelo menos " + MIN_PASSWORD_LENGTH + " caracteres.");
        }
        if (newPassword.equals(oldPassword)) {
            throw ApiException.invalid("A nova senha deve ser diferente da atual.");
        }
        user.password = newPassword;
        return status("Senha alterada com sucesso.");
    }

    /** POST /logout: revokes the token. */
    synchronized JsonObject logout(String token) throws ApiException {
        userOf(token);
        sessions.remove(token);
        return status("Sessão encerrada.");
    }

    // ---- catalogue ----------------------------------------------------------------------------

    /** GET /category: every category, in the data's order. */
    synchronized JsonObject categories(String token) throws ApiException {
        userOf(token);
        JsonArray list = new JsonArray();
        for (Category c : categories.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("description", c.description);
            o.addProperty("image", c.image);
            list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("category", list);
        return answer;
    }

    /** GET /promotions/list: every promotion valid today, nearest first. */
    synchronized JsonObject promotions(String token, String latitude, String longitude) throws ApiException {
        userOf(token);
        Location at = locate(latitude, longitude);
        return promotionList(activeByDistance(at, Double.MAX_VALUE), at);
    }

    /** GET /promotions/list/{distance}: promotions valid today within that many km, nearest first. */
    synchronized JsonObject promotionsWithin(String token, String latitude, String longitude, String distance) throws ApiException {
        userOf(token);
        Location at = locate(latitude, longitude);
        double km;
        try {
            km = Double.parseDouble(distance.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw ApiException.invalid("Distância inválida.");
        }
        if (Double.isNaN(km) || km < 0) {
            throw ApiException.invalid("Distância inválida.");
        }
        return promotionList(activeByDistance(at, km), at);
    }

    /**
     * GET /promotions/list/top20: the {@value #TOP_LIMIT} promotions valid today that were redeemed
     * most (data field {@code redeemed}), at any distance; ties go to the nearer one.
     */
    synchronized JsonObject top20(String token, String latitude, String longitude) throws ApiException {
        userOf(token);
        Location at = locate(latitude, longitude);
        List<Promotion> list = activeByDistance(at, Double.MAX_VALUE);
        list.sort(Comparator.comparingInt((Promotion p) -> p.redeemed).reversed()
                .thenComparingDouble(p -> distanceTo(p, at)));
        return promotionList(list.subList(0, Math.min(TOP_LIMIT, list.size())), at);
    }

    /**
     * GET /promotions/last15Days/nearby: promotions valid today, created on one of the last
     * {@value #NEW_PROMOTION_DAYS} days, within {@value #NEARBY_RADIUS_KM} km; newest first.
     */
    synchronized JsonObject newNearby(String token, String latitude, String longitude) throws ApiException {
        userOf(token);
        Location at = locate(latitude, longitude);
        LocalDate firstDay = today().minusDays(NEW_PROMOTION_DAYS - 1);
        List<Promotion> list = new ArrayList<>();
        for (Promotion p : activeByDistance(at, NEARBY_RADIUS_KM)) {
            if (!p.createdOn.isBefore(firstDay)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing((Promotion p) -> p.createdOn).reversed()
                .thenComparingDouble(p -> distanceTo(p, at)));
        return promotionList(list, at);
    }

    /**
     * GET /promotions/bestPromotionOfDay: among the promotions valid today within
     * {@value #NEARBY_RADIUS_KM} km, the one that takes the largest share off its price
     * (a fixed value counts as its share of the price); ties go to the nearer one.
     */
    synchronized JsonObject bestPromotionOfDay(String token, String latitude, String longitude) throws ApiException {
        userOf(token);
        Location at = locate(latitude, longitude);
        Promotion best = null;
        for (Promotion p : activeByDistance(at, NEARBY_RADIUS_KM)) {
            if (best == null || savingShare(p) > savingShare(best)) {
                best = p;
            }
        }
        if (best == null) {
            throw ApiException.notFound("Nenhuma promoção em destaque perto de você hoje.");
        }
        return promotionJson(best, at);
    }

    /**
     * GET /establishment: every establishment, nearest first, each with its promotions valid today,
     * its fidelity programs (with the caller's open card, if any) and its category names.
     */
    synchronized JsonObject establishments(String token, String latitude, String longitude) throws ApiException {
        User user = userOf(token);
        Location at = locate(latitude, longitude);
        List<Establishment> list = new ArrayList<>(establishments.values());
        list.sort(Comparator.comparingDouble(e -> distance(at, e)));
        JsonArray array = new JsonArray();
        for (Establishment e : list) {
            JsonArray ownPromotions = new JsonArray();
            for (Promotion p : activeByDistance(at, Double.MAX_VALUE)) {
                if (p.establishmentId == e.id) {
                    ownPromotions.add(promotionJson(p, at));
                }
            }
            JsonArray ownPrograms = new JsonArray();
            for (Program f : programs.values()) {
                if (f.establishmentId == e.id) {
                    ownPrograms.add(programJson(f, openCard(user, f)));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", e.id);
            o.addProperty("name", e.name);
            o.addProperty("address", e.address);
            o.addProperty("latitude", String.valueOf(e.latitude));
            o.addProperty("longitude", String.valueOf(e.longitude));
            o.addProperty("logo", e.logo);
            o.addProperty("open_time", e.openTime);
            o.addProperty("phone", e.phone);
            o.addProperty("site", e.site);
            o.addProperty("qrcode", e.qrcode);
            o.addProperty("validated", SHOWN_DATE.format(LocalDate.parse(e.partnerSince)));
            o.add("promotions", ownPromotions);
            o.add("fidelities", ownPrograms);
            o.add("categories", categoryNames(e.categoryIds));
            array.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("establishments", array);
        return answer;
    }

    /**
     * GET /fidelity/list: the caller's cards, collecting, full and awarded alike, nearest first.
     * {@code awarded} is the award date (dd/MM/yyyy) or "" while the reward is not taken.
     */
    synchronized JsonObject cards(String token, String latitude, String longitude) throws ApiException {
        User user = userOf(token);
        Location at = locate(latitude, longitude);
        List<Card> list = new ArrayList<>(user.cards);
        list.sort(Comparator.comparingDouble(c -> distance(at, establishmentOf(programs.get(c.programId)))));
        JsonArray array = new JsonArray();
        for (Card card : list) {
            array.add(programJson(programs.get(card.programId), card));
        }
        JsonObject answer = new JsonObject();
        answer.add("fidelities", array);
        return answer;
    }

    /**
     * GET /fidelity/list/nearby: fidelity programs of establishments within
     * {@value #NEARBY_RADIUS_KM} km, nearest first, with the caller's open card's points if any.
     */
    synchronized JsonObject programsNearby(String token, String latitude, String longitude) throws ApiException {
        User user = userOf(token);
        Location at = locate(latitude, longitude);
        List<Program> list = new ArrayList<>();
        for (Program f : programs.values()) {
            if (distance(at, establishmentOf(f)) <= NEARBY_RADIUS_KM) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparingDouble(f -> distance(at, establishmentOf(f))));
        JsonArray array = new JsonArray();
        for (Program f : list) {
            array.add(programJson(f, openCard(user, f)));
        }
        JsonObject answer = new JsonObject();
        answer.add("fidelities", array);
        return answer;
    }

    // ---- the establishment's counter ----------------------------------------------------------

    /**
     * The establishment reads a code the app shows (its own app, not this API, sends it). A card's
     * code {@code $<user qrcode>+<fidelity id>} marks a point on the user's open card of that
     * program, opening one when there is none; a full card's code
     * {@code #<user qrcode>+<id_fidelity_customer>} hands over its reward: the card is awarded today.
     */
    synchronized JsonObject readAtCounter(String code) throws ApiException {
        String[] parts = code.length() > 1 ? code.substring(1).split("\\+", 2) : new String[0];
        User user = null;
        for (User u : usersByCpf.values()) {
            user = parts.length == 2 && u.qrcode.equals(parts[0]) ? u : user;
        }
        if (user == null || (code.charAt(0) != '$' && code.charAt(0) != '#')) {
            throw ApiException.invalid("Código não reconhecido.");
        }
        if (code.charAt(0) == '$') {
            Program f = programs.get(parts[1].matches("[0-9]{1,9}") ? Integer.valueOf(parts[1]) : null);
            if (f == null) {
                throw ApiException.notFound("Programa de fidelidade não encontrado.");
            }
            Card card = openCard(user, f);
            if (card == null) {
                card = new Card();
                card.id = "FC-" + randomHex(3).toUpperCase(Locale.ROOT);
                card.programId = f.id;
                user.cards.add(card);
            }
            if (card.count >= f.countMax) {
                throw ApiException.invalid("Cartão completo: leia o código do prêmio.");
            }
            card.count++;
            return status("Ponto marcado: " + card.count + " de " + f.countMax + ".");
        }
        for (Card card : user.cards) {
            if (card.id.equals(parts[1])) {
                if (card.awardedOn != null || card.count < programs.get(card.programId).countMax) {
                    throw ApiException.invalid(card.awardedOn != null ? "Prêmio já resgatado." : "Cartão ainda não está completo.");
                }
                card.awardedOn = today();
                return status("Prêmio entregue.");
            }
        }
        throw ApiException.notFound("Cartão não encontrado.");
    }

    // ---- rules and JSON -----------------------------------------------------------------------

    private LocalDate today() {
        return LocalDate.now();
    }

    /** Valid today: switched on in the data, already created and not past its last day. */
    private boolean isActive(Promotion p) {
        LocalDate today = today();
        return p.active && !p.createdOn.isAfter(today) && !p.expiresOn.isBefore(today);
    }

    private List<Promotion> activeByDistance(Location at, double maxKm) {
        List<Promotion> list = new ArrayList<>();
        for (Promotion p : promotions) {
            if (isActive(p) && distanceTo(p, at) <= maxKm) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingDouble(p -> distanceTo(p, at)));
        return list;
    }

    private JsonObject promotionList(List<Promotion> list, Location at) {
        JsonArray array = new JsonArray();
        for (Promotion p : list) {
            array.add(promotionJson(p, at));
        }
        JsonObject answer = new JsonObject();
        answer.add("promotions", array);
        return answer;
    }

    /** Amount taken off the price: the percentage of it, or the fixed value. */
    private static double saving(Promotion p) {
        return p.discount != null ? p.price * p.discount / 100.0 : p.fixedValue;
    }

    private static double savingShare(Promotion p) {
        return saving(p) / p.price;
    }

    /**
     * The promotion as the app's Promotion: {@code discounted_value} is the price with the
     * discount taken off; {@code discount} (percent) and {@code fixed_value} (R$) are "12.50"-style
     * strings, the one not used is ""; {@code distance} is in km with a dot; {@code validated} is
     * the last valid day.
     */
    private JsonObject promotionJson(Promotion p, Location at) {
        Establishment e = establishments.get(p.establishmentId);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("title", p.title);
        o.addProperty("description", p.description);
        o.addProperty("validated", SHOWN_DATE.format(p.expiresOn));
        o.addProperty("qrcode", p.qrcode);
        o.addProperty("active", isActive(p));
        o.addProperty("discount", p.discount == null ? "" : decimal(p.discount));
        o.addProperty("fixed_value", p.fixedValue == null ? "" : decimal(p.fixedValue));
        o.addProperty("discounted_value", Math.round((p.price - saving(p)) * 100) / 100.0);
        o.add("categories", categoryNames(categoryIdsOf(p)));
        o.addProperty("distance", String.format(Locale.US, "%.3f", distance(at, e)));
        o.addProperty("image", p.image);
        o.addProperty("establishment", e.name);
        o.addProperty("url_logo_image", e.logo);
        o.addProperty("latitude", String.valueOf(e.latitude));
        o.addProperty("longitude", String.valueOf(e.longitude));
        o.addProperty("address", e.address);
        o.addProperty("open_time", e.openTime);
        o.addProperty("phone", e.phone);
        o.addProperty("site", e.site);
        return o;
    }

    /** A fidelity program as the app's Fidelity, filled from the card when there is one. */
    private JsonObject programJson(Program f, Card card) {
        Establishment e = establishmentOf(f);
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("title", f.title);
        o.addProperty("description", f.description);
        o.addProperty("count_max", f.countMax);
        o.addProperty("count", card == null ? 0 : card.count);
        o.addProperty("awarded", card == null || card.awardedOn == null ? "" : SHOWN_DATE.format(card.awardedOn));
        o.addProperty("id_fidelity_customer", card == null ? "" : card.id);
        o.addProperty("background_color", f.backgroundColor);
        o.addProperty("text_color", f.textColor);
        o.addProperty("url_logo_image", e.logo);
        o.addProperty("establishment", e.name);
        o.addProperty("address", e.address);
        o.addProperty("phone", e.phone);
        o.addProperty("open_time", e.openTime);
        o.addProperty("site", e.site);
        o.addProperty("latitude", String.valueOf(e.latitude));
        o.addProperty("longitude", String.valueOf(e.longitude));
        return o;
    }

    /** The user's card for the program whose reward is not taken yet, or null. */
    private static Card openCard(User user, Program f) {
        for (Card card : user.cards) {
            if (card.programId == f.id && card.awardedOn == null) {
                return card;
            }
        }
        return null;
    }

    private Establishment establishmentOf(Program f) {
        return establishments.get(f.establishmentId);
    }

    private List<Integer> categoryIdsOf(Promotion p) {
        return p.categoryIds.isEmpty() ? establishments.get(p.establishmentId).categoryIds : p.categoryIds;
    }

    private JsonArray categoryNames(List<Integer> ids) {
        JsonArray names = new JsonArray();
        for (Integer id : ids) {
            names.add(new JsonPrimitive(categories.get(id).name));
        }
        return names;
    }

    private double distanceTo(Promotion p, Location at) {
        return distance(at, establishments.get(p.establishmentId));
    }

    /** Great-circle (haversine) distance in km from the caller to the establishment. */
    static double distance(Location at, Establishment e) {
        double lat1 = Math.toRadians(at.latitude);
        double lat2 = Math.toRadians(e.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(e.longitude - at.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Reads the Latitude/Longitude headers; after the token, so a bad token is refused first. */
    private static Location locate(String latitude, String longitude) throws ApiException {
        try {
            double lat = Double.parseDouble(latitude.trim().replace(',', '.'));
            double lng = Double.parseDouble(longitude.trim().replace(',', '.'));
            if (lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180) {
                return new Location(lat, lng);
            }
        } catch (NullPointerException | NumberFormatException e) {
            // answered below
        }
        throw ApiException.invalid("Localização inválida. Ative a localização e tente novamente.");
    }

    private User userOf(String token) throws ApiException {
        if (token == null || token.trim().isEmpty()) {
            throw new ApiException(401, ApiException.BAD_TOKEN, "Sessão não informada. Faça login novamente.");
        }
        String cpf = sessions.get(token.trim());
        if (cpf == null) {
            throw new ApiException(401, ApiException.BAD_TOKEN, "Sessão inválida ou encerrada. Faça login novamente.");
        }
        return usersByCpf.get(cpf);
    }

    /** Opens a session: a new random token, answered with the user's data as LoginResponse. */
    private JsonObject session(User user) {
        String token;
        do {
            token = randomHex(32);
        } while (sessions.containsKey(token));
        sessions.put(token, user.cpf);
        JsonObject answer = new JsonObject();
        answer.addProperty("accesstoken", token);
        answer.addProperty("name", user.name);
        answer.addProperty("email", user.email);
        answer.addProperty("image", user.image);
        answer.addProperty("qrcode", user.qrcode);
        return answer;
    }

    private String newUserQrCode() {
        String code;
        boolean taken;
        do {
            code = "CLI-" + randomHex(5).toUpperCase(Locale.ROOT);
            taken = false;
            for (User u : usersByCpf.values()) {
                taken |= code.equals(u.qrcode);
            }
        } while (taken);
        return code;
    }

    private String randomHex(int bytes) {
        byte[] raw = new byte[bytes];
        random.nextBytes(raw);
        StringBuilder hex = new StringBuilder();
        for (byte b : raw) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static JsonObject status(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", OK);
        answer.addProperty("message", message);
        return answer;
    }

    /** "maria.oliveira@example.com" becomes "m***@example.com". */
    private static String maskEmail(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "***" + email.substring(at);
    }

    private static String decimal(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String digits(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    /**
     * The app's CPF rule: 11 digits whose last two are the check digits of the first nine and ten
     * (weights 10..2 and 11..2, remainder r of sum % 11, digit 11 - r, or 0 when that is above 9).
     */
    static boolean isValidCpf(String cpf) {
        if (!cpf.matches("[0-9]{11}")) {
            return false;
        }
        return checkDigit(cpf, 9) == cpf.charAt(9) - '0' && checkDigit(cpf, 10) == cpf.charAt(10) - '0';
    }

    private static int checkDigit(String cpf, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (cpf.charAt(i) - '0') * (length + 1 - i);
        }
        int digit = 11 - sum % 11;
        return digit > 9 ? 0 : digit;
    }

    private static String requireText(JsonObject body, String field, String missingMessage) throws ApiException {
        String value = optionalText(body, field);
        if (value.isEmpty()) {
            throw ApiException.invalid(missingMessage);
        }
        return value;
    }

    private static String optionalText(JsonObject body, String field) throws ApiException {
        JsonElement value = body.get(field);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (!value.isJsonPrimitive()) {
            throw ApiException.invalid("Campo inválido: " + field + ".");
        }
        return value.getAsString();
    }

    private static void check(boolean condition, String problem) {
        if (!condition) {
            throw new IllegalStateException("Bad back end data: " + problem);
        }
    }

    // ---- data file ----------------------------------------------------------------------------

    /** The caller's position, from the Latitude and Longitude headers. */
    static final class Location {
        final double latitude;
        final double longitude;

        Location(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** Root of data.json. */
    static final class DataFile {
        List<Category> categories = new ArrayList<>();
        List<Establishment> establishments = new ArrayList<>();
        List<Promotion> promotions = new ArrayList<>();
        List<Program> fidelities = new ArrayList<>();
        List<User> users = new ArrayList<>();
    }

    static final class Category {
        int id;
        String name = "";
        String description = "";
        String image = "";
    }

    static final class Establishment {
        int id;
        String name = "";
        String address = "";
        double latitude;
        double longitude;
        String logo = "";
        @SerializedName("open_time")
        String openTime = "";
        String phone = "";
        String site = "";
        String qrcode = "";
        /** ISO date the establishment was approved as a partner; answered as {@code validated}. */
        @SerializedName("partner_since")
        String partnerSince;
        @SerializedName("categories")
        List<Integer> categoryIds = new ArrayList<>();
    }

    static final class Promotion {
        String id;
        @SerializedName("establishment_id")
        int establishmentId;
        String title = "";
        String description = "";
        /** Full price in R$. */
        double price;
        /** Percent off, or null for a fixed value. */
        Double discount;
        /** R$ off, or null for a percentage. */
        @SerializedName("fixed_value")
        Double fixedValue;
        @SerializedName("created_days_ago")
        int createdDaysAgo;
        /** Last valid day, counted from the load day; negative means already expired. */
        @SerializedName("expires_in_days")
        int expiresInDays;
        /** Switched on by the establishment; off hides it everywhere. */
        boolean active = true;
        /** Times it was redeemed, for the top list. */
        int redeemed;
        String image = "";
        String qrcode = "";
        /** Category ids; empty means the establishment's. */
        @SerializedName("categories")
        List<Integer> categoryIds = new ArrayList<>();
        transient LocalDate createdOn;
        transient LocalDate expiresOn;
    }

    static final class Program {
        int id;
        @SerializedName("establishment_id")
        int establishmentId;
        String title = "";
        String description = "";
        @SerializedName("count_max")
        int countMax;
        @SerializedName("background_color")
        String backgroundColor = "#FFFFFF";
        @SerializedName("text_color")
        String textColor = "#949494";
    }

    static final class Card {
        @SerializedName("id_fidelity_customer")
        String id;
        @SerializedName("fidelity_id")
        int programId;
        int count;
        /** Days since the reward was taken, or null while it is not. */
        @SerializedName("awarded_days_ago")
        Integer awardedDaysAgo;
        transient LocalDate awardedOn;
    }

    static final class User {
        String cpf;
        String password;
        String name = "";
        String email = "";
        String qrcode = "";
        /** Base64 photo, "" for none. */
        String image = "";
        List<Card> cards = new ArrayList<>();
    }
}
