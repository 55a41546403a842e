package biz.evtaro.control.event;

/**
 * A value placed in an Event parameter that stands for a parameter of another event's result;
 * putting one into an event marks that event as a template.
 */
public class TemplateParameter {
	/**
	 * Индекс результатов в процессе выполнения транзакции
	 */
	public int return_index;

	/**
	 * Семейство целевого события
	 */
	public String family;

	/**
	 * Имя целевого события
	 */
	public String name;

	/**
	 * Версия целевого события
	 */
	public String version;

	/**
	 * Имя параметра целевого события
	 */
	public String parameter;
	

	public TemplateParameter(int return_index, String family, String name, String version, String parameter) {
		this.return_index = return_index;
		this.family = family;
		this.name = name;
		this.version = version;
		this.parameter = parameter;
	}
	
	public String toString() {
		// Example: return_index 2, family "Request", name "State", version "1", parameter "id"
		// gives "result[2].Request:State:1[id]".
		return "result["+return_index+"]."+family+":"+name+":"+version+"["+parameter+"]";
	}
}
