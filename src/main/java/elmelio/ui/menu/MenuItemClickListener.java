package elmelio.ui.menu;

/**
 * Receives the position of the tapped menu item and the string id it was added with.
 */
public interface MenuItemClickListener {
	void OnClick(int menuItem, int menuItemResID);
}
