package biz.evtaro.control.settings;

import biz.evtaro.control.storage.Settings;
import biz.evtaro.control.storage.Staff;

import java.util.Date;

public class Connection extends Settings {
	/*
	 * -- Состояние соединения
	 */
	/** порт по умолчанию */
	public static final int DEFAULT_PORT = 11758;

	/** Нет соединения */
	public static final int NOT_CONNECTED = 0;

	/** Состоявление соединения */
	public static final int CONNECTED = 1;

	/** Нет ошибки */
	public static final int NO_ERROR = 0;

	/** Сервер не распознан */
	public static final int ERROR_UNKNOWN_HOST = 1;

	/** Соединение отсутствует */
	public static final int ERROR_CONNECTION_REFUSED = 2;
	
	/** Соединение отклонено */
	public static final int ERROR_ACCESS_REJECTED = 3;
	
	/** Ошибка SSL */
	public static final int ERROR_SSL = 4;
	
	/** Нет маршрута в сеть */
	public static final int ERROR_NO_ROUTE_TO_HOST = 5;
	
	/** Истек срок действия сертификата */
	public static final int ERROR_CERTIFICATE_EXPIRED = 6;
	
	/** Срок действия сертификата еще не начался */
	public static final int ERROR_CERTIFICATE_NOT_YET_VALID = 7;
	
	/** Ошибка установки соединения */
	public static final int ERROR_CONNECTION_FAILED = 100;

	/** Ошибка разрыва соединения */
	public static final int ERROR_DISCONNECTION_FAILED = 200;

	/*
	 * Рабочие поля класса
	 */
	public int state = NOT_CONNECTED;

	/** Код ошибки соединения */
	public int error_code = NO_ERROR;
	
	/** Описание ошибки соединения */
	public String error_description = "";
	
	/**
	 * Адреса сервера (хоста), с которым производится соединение
	 */
	public String server_host = "";

	/**
	 * Порт сервера (хоста), с которым производится соединение
	 */
	public int server_port = 0;

	/*
	 * 	Адреса клиента (локального хоста)
	 */
	public String client_host = "";

	/**
	 * 	Порт клиента (локального хоста)
	 */
	public int client_port = 0;

	/**
	 * Сотрудник, связанный с данным подключением
	 */
	public Staff staff = null;


	/**
	 * Имя пользователя
	 */
	public String login = "";

	/**
	 * Пароль
	 */
	public String password = "";

	/**
	 * Дата изменения
	 */
	public long modified;

	/**
	 * Дата создания соединения
	 */
	public long created;

	/**
	 * Список уровней достцупа доступных в рамках соединения
	 */
	public long role_mask;

	/**
	 * Конструктор по умолчанию
	 */
	public Connection() {
		// created is in epoch milliseconds; modified is left at 0 until set.
		created = new Date().getTime();
	}

	/**
	 * Конструктор, создающий требуемое подключение
	 * @param server_host Адреса сервера (хоста)
	 * @param server_port Порт сервера (хоста)
	 * @param login Имя пользователя
	 * @param password Пароль
	 */
	public Connection(String server_host, int server_port, String login, String password) {
		// Chained so that created is stamped before the given fields are stored.
		this();
		this.server_host = server_host;
		this.server_port = server_port;
		this.login = login;
		this.password = password;
	}
	
	public String toString() {
		// Only host and port are shown, so login and password never reach log output through
		// toString.
		return server_host+":"+server_port;
	}
}
