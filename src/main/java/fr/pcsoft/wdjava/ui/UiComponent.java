package fr.pcsoft.wdjava.ui;

// Composant d'interface : son nom, le focus, et la recherche d'un type parmi lui et ses parents
public interface UiComponent {
	<T> T getObjOrParentOfType(Class<T> type);
	String getName();
	void prendreFocus();
}
