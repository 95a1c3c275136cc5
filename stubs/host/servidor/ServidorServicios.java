// Stand-in for the web services that the app calls: Google's geocoding, pharmacies, beaches, ski
// reports and UV readings, as one small HTTP server on 127.0.0.1 port 80 that answers from the data
// files in stubs/datos. The JVM reaches it through the hosts file stubs/hosts (-Djdk.net.hosts.file).
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServidorServicios {

	private static final Charset LATIN1 = StandardCharsets.ISO_8859_1;
	private static final Charset UTF8 = StandardCharsets.UTF_8;
	private static HttpServer servidor;

	/** Starts the server once per JVM; a second class loader finds the port taken and leaves it. */
	public static synchronized void arrancar() throws IOException {
		if (servidor != null)
			return;
		try {
			servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException e) {
			return;
		}
		servidor.createContext("/maps/api/geocode/json", c -> responder(c, geocodificar(parametros(c)), UTF8));
		servidor.createContext("/ext/getFarmacias", c -> responder(c, "null(" + farmacias(parametros(c)) + ")", LATIN1));
		servidor.createContext("/playas/playa/", c -> responder(c, playas(c.getRequestURI().getPath()), LATIN1));
		servidor.createContext("/api/nieve/prevision/dia/", c -> responder(c, estaciones(c.getRequestURI().getPath()), UTF8));
		servidor.createContext("/api/radiacion/", c -> responder(c, leer("radiacion.json").toString(), UTF8));
		servidor.start();
	}

	/** The table's entry nearest to latlng as Google's address components; at sea, no postal code. */
	static String geocodificar(Map<String, String> parametros) throws IOException {
		// Only latlng is read; Google's geocoding also takes parameters such as key, address and
		// language, which are ignored here. This stub always answers with one result and status
		// OK, where Google's service can answer ZERO_RESULTS or an error status.
		String[] latlng = parametros.get("latlng").split(",");
		JsonObject cp = cercanos(leer("codigos_postales.json"), Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]), "lat", "lng").get(0);
		JsonArray componentes = new JsonArray();
		componentes.add(componente(cp.get("nombre").getAsString(), "locality", "political"));
		if (cp.has("cp"))
			componentes.add(componente(cp.get("cp").getAsString(), "postal_code"));
		JsonObject resultado = new JsonObject();
		resultado.add("address_components", componentes);
		JsonArray resultados = new JsonArray();
		resultados.add(resultado);
		JsonObject respuesta = new JsonObject();
		respuesta.add("results", resultados);
		respuesta.addProperty("status", "OK");
		return respuesta.toString();
	}

	/** ?q= those whose locality or province holds the text; ?lat=&long=&limit= the nearest ones. */
	static String farmacias(Map<String, String> parametros) throws IOException {
		List<JsonObject> elegidas = new ArrayList<JsonObject>();
		String texto = parametros.get("q");
		if (texto != null) {
			for (JsonElement f : leer("farmacias.json")) {
				JsonObject farmacia = f.getAsJsonObject();
				String lugar = (farmacia.get("localidad").getAsString() + "\n" + farmacia.get("provincia").getAsString()).toLowerCase();
				if (lugar.contains(texto.toLowerCase()))
					elegidas.add(farmacia);
			}
		} else {
			elegidas = cercanos(leer("farmacias.json"), Double.parseDouble(parametros.get("lat")), Double.parseDouble(parametros.get("long")), "lat", "long");
			elegidas = elegidas.subList(0, Math.min(Integer.parseInt(parametros.get("limit")), elegidas.size()));
		}
		JsonObject porClave = new JsonObject();
		for (int i = 0; i < elegidas.size(); i++)
			porClave.add(String.valueOf(i), elegidas.get(i));
		return porClave.toString();
	}

	/** /playas/playa/LAT/LNG/: the three nearest beaches, each under "playa". */
	static String playas(String ruta) throws IOException {
		String[] partes = ruta.split("/");
		JsonArray respuesta = new JsonArray();
		List<JsonObject> cercanas = cercanos(leer("playas.json"), Double.parseDouble(partes[3]), Double.parseDouble(partes[4]), "latitud", "longitud");
		for (JsonObject playa : cercanas.subList(0, Math.min(3, cercanas.size()))) {
			JsonObject envoltorio = new JsonObject();
			envoltorio.add("playa", playa);
			respuesta.add(envoltorio);
		}
		return respuesta.toString();
	}

	/** /api/nieve/prevision/dia/yyyy-MM-dd: the reports whose dias_atras puts them on that day. */
	static String estaciones(String ruta) throws IOException {
		LocalDate dia = LocalDate.parse(ruta.substring(ruta.lastIndexOf('/') + 1));
		long diasAtras = ChronoUnit.DAYS.between(dia, LocalDate.now());
		JsonArray respuesta = new JsonArray();
		for (JsonElement e : leer("estaciones.json")) {
			JsonObject informe = e.getAsJsonObject();
			if (informe.remove("dias_atras").getAsLong() == diasAtras) {
				informe.addProperty("fecha", dia.toString());
				respuesta.add(informe);
			}
		}
		return respuesta.toString();
	}

	private static List<JsonObject> cercanos(JsonArray lugares, double lat, double lng, String campoLat, String campoLng) {
		List<JsonObject> conPosicion = new ArrayList<JsonObject>();
		for (JsonElement lugar : lugares)
			if (lugar.getAsJsonObject().has(campoLat))
				conPosicion.add(lugar.getAsJsonObject());
		conPosicion.sort(Comparator.comparingDouble(l -> Math.pow(l.get(campoLat).getAsDouble() - lat, 2) + Math.pow(l.get(campoLng).getAsDouble() - lng, 2)));
		return conPosicion;
	}

	private static JsonObject componente(String nombre, String... tipos) {
		JsonObject componente = new JsonObject();
		componente.addProperty("long_name", nombre);
		componente.addProperty("short_name", nombre);
		JsonArray listaTipos = new JsonArray();
		for (String tipo : tipos)
			listaTipos.add(tipo);
		componente.add("types", listaTipos);
		return componente;
	}

	private static JsonArray leer(String fichero) throws IOException {
		return JsonParser.parseString(Files.readString(Path.of("stubs", "datos", fichero))).getAsJsonArray();
	}

	/** The query's parameters; a POST with no query sends them as a form in its body, in Latin-1. */
	private static Map<String, String> parametros(HttpExchange intercambio) throws IOException {
		Map<String, String> parametros = new HashMap<String, String>();
		String consulta = intercambio.getRequestURI().getRawQuery();
		Charset juego = UTF8;
		if (consulta == null && intercambio.getRequestMethod().equals("POST")) {
			consulta = new String(intercambio.getRequestBody().readAllBytes(), LATIN1);
			juego = LATIN1;
		}
		if (consulta != null)
			for (String par : consulta.split("&")) {
				String[] claveValor = par.split("=", 2);
				parametros.put(claveValor[0], claveValor.length > 1 ? URLDecoder.decode(claveValor[1], juego) : "");
			}
		return parametros;
	}

	private static void responder(HttpExchange intercambio, String cuerpo, Charset juego) throws IOException {
		byte[] bytes = cuerpo.getBytes(juego);
		intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=" + juego.name());
		intercambio.sendResponseHeaders(200, bytes.length);
		try (OutputStream salida = intercambio.getResponseBody()) {
			salida.write(bytes);
		}
	}
}
