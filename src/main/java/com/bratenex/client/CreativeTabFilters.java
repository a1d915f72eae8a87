/*
 * While the Mod creative tab is selected, adds a toggle button for each category, two scroll
 * arrows for that button column and enable-all and disable-all shortcuts, then replaces the
 * container's item list with a grid in which every enabled category with matching items starts
 * with an empty banner row. onInitGui creates the buttons and, the first time, the per-category
 * item lists. onDrawScreenPre notices entering the tab, a changed search text or a grid the screen
 * refilled, and rebuilds the grid through updateItems. onButtonClick toggles categories or scrolls
 * the column, and onDrawForeground paints banners over the rows recorded in bannerRows. The search
 * box and scroll position are reached through reflected fields of the creative screen, and
 * startIndex is static, so the column's scroll survives a reopened screen.
 */
package com.bratenex.client;

import com.bratenex.ModCreativeTab;
import com.bratenex.ModCreativeTab.Category;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.GuiContainerEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Adds category filter buttons to the Mod creative tab and lists its items grouped by category,
 * each group under its own banner row.
 */
@SideOnly(Side.CLIENT)
public class CreativeTabFilters {

	/**
	 * Texture sheet that IconButton takes its 14 by 14 icons from, at the u and v each button is
	 * built with.
	 */
	private static final ResourceLocation BEACON =
			new ResourceLocation("textures/gui/container/beacon.png");
	/**
	 * Reflected handle to the creative screen's search text box, read by getSearch and moved by
	 * placeSearchField; it is looked up once, when the class loads.
	 */
	private static final Field SEARCH_FIELD = ObfuscationReflectionHelper.findField(
			GuiContainerCreative.class, "field_147062_A");
	/**
	 * Reflected handle to the screen's float scroll position, reset to 0 by setScroll after each
	 * rebuild and read by getFirstVisibleRow to know which grid rows are on screen.
	 */
	private static final Field CURRENT_SCROLL = ObfuscationReflectionHelper.findField(
			GuiContainerCreative.class, "field_147067_x");

	/** Vanilla creative inventory grid dimensions. */
	private static final int ROW_SIZE = 9;
	/**
	 * getFirstVisibleRow subtracts this from the total row count to get how many rows scrolling
	 * can reach.
	 */
	private static final int VISIBLE_ROWS = 5;
	/**
	 * Grid origin inside the gui; onDrawForeground draws each banner one pixel up and left of the
	 * row's cell position.
	 */
	private static final int GRID_LEFT = 9;
	private static final int GRID_TOP = 18;

	/** Left x of the search box in the Mod tab. */
	private static final int SEARCH_LEFT = 99;

	/**
	 * Pixel pitch of one slot; a banner is CELL_SIZE * ROW_SIZE = 162 pixels wide and one cell
	 * high.
	 */
	private static final int CELL_SIZE = 18;
	/**
	 * startIndex runs from 0 to categories.length - VISIBLE_BUTTONS, so with 6 categories the
	 * column can scroll by 2.
	 */
	private static final int VISIBLE_BUTTONS = 4;
	/**
	 * The arrows take BUTTON_ID and BUTTON_ID + 1, the shortcuts + 2 and + 3, category buttons +
	 * 10 upward; clicks are matched by instance or type, not by id.
	 */
	private static final int BUTTON_ID = 3800;

	/** Index of the first visible category button. */
	private static int startIndex;

	/**
	 * This order fixes both the button order in the column and the order of groups in the grid.
	 */
	private final Category[] categories = Category.values();
	/**
	 * Cleared and refilled on each init so it holds only buttons of the current screen, at the
	 * same index as their category.
	 */
	private final List<CategoryButton> categoryButtons = new ArrayList<>();
	/** The mod's own items per category. */
	private Map<Category, List<Item>> itemsByCategory;
	/** The category whose banner occupies a given grid row. */
	private final Map<Integer, Category> bannerRows = new HashMap<>();
	/**
	 * Recreated on every onInitGui; updateButtons and the click handler use them, so an init must
	 * come before any draw or click.
	 */
	private GuiButton buttonUp;
	private GuiButton buttonDown;
	private GuiButton buttonEnableAll;
	private GuiButton buttonDisableAll;
	/** Whether the Mod tab was showing as of the last init or draw. */
	private boolean viewingTab;
	/** The search text the grid content is currently built from. */
	private String lastSearch = "";

	/**
	 * Compares the screen's selected tab index with the Mod tab's index; every handler checks this
	 * before acting on the tab.
	 */
	private boolean isModTab(GuiContainerCreative guiContainer) {
		return guiContainer.func_147056_g() == ModCreativeTab.MAIN.func_78021_a();
	}

	/**
	 * Runs after the creative screen has built its own buttons, so the added ones go into the same
	 * list and are drawn and clicked through the screen.
	 */
	@SubscribeEvent
	public void onInitGui(GuiScreenEvent.InitGuiEvent.Post event) {
		GuiScreen gui = event.getGui();
		if (!(gui instanceof GuiContainerCreative)) {
			return;
		}

		// The item lists are built once, on the first creative screen, and kept for the life of
		// this handler.
		if (itemsByCategory == null) {
			compileItems();
		}

		GuiContainerCreative guiContainer = (GuiContainerCreative) gui;
		int left = guiContainer.getGuiLeft();
		int top = guiContainer.getGuiTop();
		List<GuiButton> buttonList = event.getButtonList();

		categoryButtons.clear();
		// Every category button starts at the gui top; updateButtons moves it to its real row.
		for (int i = 0; i < categories.length; i++) {
			// The category tab buttons stack along the left edge of the gui (left - 28).
			CategoryButton categoryButton = new CategoryButton(
					BUTTON_ID + 10 + i, left - 28, top, categories[i]);
			categoryButtons.add(categoryButton);
			buttonList.add(categoryButton);
		}
		// Scroll arrows above and below the category tab column, filter shortcuts left of it.
		buttonList.add(buttonUp = new ArrowButton(BUTTON_ID, left - 22, top - 12, true));
		buttonList.add(buttonDown = new ArrowButton(BUTTON_ID + 1, left - 22, top + 127, false));
		buttonList.add(buttonEnableAll =
				new IconButton(BUTTON_ID + 2, left - 50, top + 10, 91, 223));
		buttonList.add(buttonDisableAll =
				new IconButton(BUTTON_ID + 3, left - 50, top + 32, 114, 223));
		// Resetting this makes the next pre-draw see a change whenever the Mod tab is showing, so
		// the fresh screen's grid is rebuilt.
		viewingTab = false;
		updateButtons(guiContainer);
	}

	/**
	 * Shows the added controls only on the Mod tab and stacks the category buttons 29 pixels apart
	 * from 10 below the gui top, counted from startIndex. Example: with startIndex 2, button 2
	 * sits at top + 10, button 5 at top + 97, buttons 0, 1 and 6 on are hidden. Each arrow is
	 * enabled only while the column can still move its way.
	 */
	private void updateButtons(GuiContainerCreative guiContainer) {
		boolean visible = isModTab(guiContainer);
		buttonUp.field_146125_m = visible;
		buttonDown.field_146125_m = visible;
		buttonEnableAll.field_146125_m = visible;
		buttonDisableAll.field_146125_m = visible;
		buttonUp.field_146124_l = startIndex > 0;
		buttonDown.field_146124_l = startIndex < categories.length - VISIBLE_BUTTONS;

		for (int i = 0; i < categoryButtons.size(); i++) {
			CategoryButton categoryButton = categoryButtons.get(i);
			categoryButton.field_146125_m =
					visible && i >= startIndex && i < startIndex + VISIBLE_BUTTONS;
			categoryButton.field_146129_i =
					guiContainer.getGuiTop() + 29 * (i - startIndex) + 10;
		}
	}

	/**
	 * Runs before each frame is drawn, so the grid is corrected before the screen paints its
	 * slots.
	 */
	@SubscribeEvent
	public void onDrawScreenPre(GuiScreenEvent.DrawScreenEvent.Pre event) {
		GuiScreen gui = event.getGui();
		if (!(gui instanceof GuiContainerCreative)) {
			return;
		}

		GuiContainerCreative guiContainer = (GuiContainerCreative) gui;
		boolean modTab = isModTab(guiContainer);
		// A tab switch is found by comparing with the state seen at the last init or draw.
		if (modTab != viewingTab) {
			viewingTab = modTab;
			updateButtons(guiContainer);
			// Entering the tab rebuilds the grid.
			if (modTab) {
				updateItems(guiContainer);
				// updateItems has just run, so the refill and search checks below have nothing
				// left to catch this frame.
				return;
			}
		}
		if (modTab) {
			// Keep the search box at the Mod tab's position.
			placeSearchField(guiContainer);
		}
		// Rebuild when the screen refilled the grid or the search text changed.
		if (modTab) {
			NonNullList<ItemStack> slots =
					((GuiContainerCreative.ContainerCreative) guiContainer.field_147002_h).field_148330_a;
			// Our grid always starts with an empty banner row, so an item in the first slot means
			// the screen filled the grid itself.
			boolean filled = !slots.isEmpty() && slots.get(0) != ItemStack.field_190927_a;
			// lastSearch is recorded by updateItems, so a typed change rebuilds once, not every
			// frame.
			if (filled || !getSearch(guiContainer).equals(lastSearch)) {
				updateItems(guiContainer);
			}
		}
	}

	/**
	 * Draws after the screen so the tooltips sit on top: a hovered category shows its name in bold
	 * and its enabled or disabled state.
	 */
	@SubscribeEvent
	public void onDrawScreenPost(GuiScreenEvent.DrawScreenEvent.Post event) {
		GuiScreen gui = event.getGui();
		if (!(gui instanceof GuiContainerCreative) || !isModTab((GuiContainerCreative) gui)) {
			return;
		}

		int mouseX = event.getMouseX();
		int mouseY = event.getMouseY();

		for (CategoryButton categoryButton : categoryButtons) {
			if (categoryButton.field_146125_m && categoryButton.func_146115_a()) {
				Category category = categoryButton.category;
				List<String> tooltip = new ArrayList<>();
				tooltip.add(TextFormatting.BOLD + I18n.func_135052_a(category.getTranslationKey()));
				tooltip.add(category.isEnabled()
						? TextFormatting.BLUE + I18n.func_135052_a("gui.bratenex.category.enabled")
						: TextFormatting.DARK_GRAY + I18n.func_135052_a("gui.bratenex.category.disabled"));
				gui.func_146283_a(tooltip, mouseX, mouseY);
			}
		}
		// The shortcuts are 20 high and 22 apart, so at most one can be hovered and shows its
		// label.
		if (buttonEnableAll.func_146115_a()) {
			gui.func_146279_a(I18n.func_135052_a("gui.bratenex.filters.enable_all"),
					mouseX, mouseY);
		} else if (buttonDisableAll.func_146115_a()) {
			gui.func_146279_a(I18n.func_135052_a("gui.bratenex.filters.disable_all"),
					mouseX, mouseY);
		}

		// Turn item lighting off again after the tooltips.
		RenderHelper.func_74518_a();
	}

	/**
	 * Handles clicks before the screen does; any other button returns early, uncancelled, so the
	 * screen's own buttons keep working.
	 */
	@SubscribeEvent
	public void onButtonClick(GuiScreenEvent.ActionPerformedEvent.Pre event) {
		GuiScreen gui = event.getGui();
		if (!(gui instanceof GuiContainerCreative)) {
			return;
		}
		GuiContainerCreative guiContainer = (GuiContainerCreative) gui;
		GuiButton button = event.getButton();

		if (button instanceof CategoryButton) {
			Category category = ((CategoryButton) button).category;
			category.setEnabled(!category.isEnabled());
		} else if (button == buttonUp) {
			// Both scroll steps clamp to 0 .. categories.length - VISIBLE_BUTTONS, so the visible
			// window stays within the categories.
			startIndex = Math.max(0, startIndex - 1);
		} else if (button == buttonDown) {
			startIndex = Math.min(categories.length - VISIBLE_BUTTONS, startIndex + 1);
		} else if (button == buttonEnableAll || button == buttonDisableAll) {
			for (Category category : categories) {
				// One loop serves both shortcuts: the comparison is true only for enable-all.
				category.setEnabled(button == buttonEnableAll);
			}
		} else {
			return;
		}
		// One of our own buttons: the screen does not handle the click.
		event.setCanceled(true);
		// Buttons and grid are both refreshed, since a toggle changes which groups appear and a
		// scroll changes which buttons show.
		updateButtons(guiContainer);
		updateItems(guiContainer);
	}

	/**
	 * Rebuilds the Mod tab grid in place: every enabled category with matching items gets a banner
	 * row followed by its items, padded to full rows.
	 */
	private void updateItems(GuiContainerCreative guiContainer) {
		// Example: a category with 11 matching items fills rows r (banner), r + 1 (9 items) and r
		// + 2 (2 items and 7 empty stacks), so the next category starts at row r + 3.
		GuiContainerCreative.ContainerCreative container =
				(GuiContainerCreative.ContainerCreative) guiContainer.field_147002_h;
		lastSearch = getSearch(guiContainer);
		// A blank search leaves one empty word, which matchesSearch skips, so every item matches.
		String[] search = lastSearch.trim().toLowerCase(Locale.ROOT).split("\\s+");

		bannerRows.clear();
		NonNullList<ItemStack> itemList = NonNullList.func_191196_a();
		for (Category category : categories) {
			if (!category.isEnabled()) {
				continue;
			}
			NonNullList<ItemStack> categoryItems = NonNullList.func_191196_a();
			// compileItems put a list for every category, so this lookup never returns null.
			for (Item item : itemsByCategory.get(category)) {
				// All sub-items the item lists for the Mod tab.
				NonNullList<ItemStack> variants = NonNullList.func_191196_a();
				item.func_150895_a(ModCreativeTab.MAIN, variants);
				for (ItemStack itemStack : variants) {
					if (matchesSearch(itemStack, search)) {
						categoryItems.add(itemStack);
					}
				}
			}
			// A category with no match gets neither banner nor rows.
			if (categoryItems.isEmpty()) {
				continue;
			}
			// itemList always holds whole rows at this point, so size / ROW_SIZE is the index of
			// the banner row about to be added.
			bannerRows.put(itemList.size() / ROW_SIZE, category);
			// An empty row for the banner, then the items; pad so every category starts on its own row.
			for (int i = 0; i < ROW_SIZE; i++) {
				itemList.add(ItemStack.field_190927_a);
			}
			itemList.addAll(categoryItems);
			while (itemList.size() % ROW_SIZE != 0) {
				itemList.add(ItemStack.field_190927_a);
			}
		}

		// The container's existing list is emptied and refilled, not replaced.
		container.field_148330_a.clear();
		container.field_148330_a.addAll(itemList);
		// Both the stored scroll value and the slot offset go back to the top, so banner lookup
		// and shown slots agree.
		setScroll(guiContainer, 0);
		container.func_148329_a(0); // scrolls the slots to the top
	}

	/** Every non-empty word needs to occur in the display name or the registry path. */
	private static boolean matchesSearch(ItemStack itemStack, String[] search) {
		String name = itemStack.func_82833_r().toLowerCase(Locale.ROOT);
		ResourceLocation registryName = itemStack.func_77973_b().getRegistryName();
		String path = registryName != null ? registryName.func_110623_a() : "";
		for (String word : search) {
			if (word.isEmpty()) {
				continue;
			}
			if (!name.contains(word) && !path.contains(word)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Each category gets a list, even an empty one, and each registered item of the mod goes to
	 * the category ModCreativeTab.categoryOf returns.
	 */
	private void compileItems() {
		itemsByCategory = new EnumMap<>(Category.class);
		for (Category category : categories) {
			itemsByCategory.put(category, new ArrayList<Item>());
		}
		for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
			ResourceLocation registryName = item.getRegistryName();
			// Only items in the "bratenex" namespace are listed.
			if (registryName == null || !registryName.func_110624_b().equals("bratenex")) {
				continue;
			}
			itemsByCategory.get(ModCreativeTab.categoryOf(item)).add(item);
		}
	}

	/**
	 * Paints a banner, in gui-local coordinates, over each of the five visible rows that
	 * bannerRows marks; with no banners nothing is drawn.
	 */
	@SubscribeEvent
	public void onDrawForeground(GuiContainerEvent.DrawForeground event) {
		GuiContainer guiContainer = event.getGuiContainer();
		if (!(guiContainer instanceof GuiContainerCreative)
				|| !isModTab((GuiContainerCreative) guiContainer) || bannerRows.isEmpty()) {
			return;
		}

		// firstRow turns on-screen row 0 into the grid row index that bannerRows is keyed by.
		int firstRow = getFirstVisibleRow((GuiContainerCreative) guiContainer);
		for (int row = 0; row < VISIBLE_ROWS; row++) {
			Category category = bannerRows.get(firstRow + row);
			if (category != null) {
				drawBanner(category, GRID_LEFT - 1, GRID_TOP - 1 + row * CELL_SIZE);
			}
		}
	}

	/** Category header row: background, tiled banner texture, icon and outlined name. */
	private static void drawBanner(Category category, int x, int y) {
		Minecraft mc = Minecraft.func_71410_x();
		int width = CELL_SIZE * ROW_SIZE;

		GlStateManager.func_179140_f();
		GlStateManager.func_179097_i();
		// A dark fill covers the whole row first, then the texture is laid one pixel inside it.
		Gui.func_73734_a(x, y, x + width, y + CELL_SIZE, 0xFF373737);

		GlStateManager.func_179131_c(1, 1, 1, 1);
		mc.func_110434_K().func_110577_a(category.getBanner());
		// The inner width is 162 - 2 = 160 pixels, taken in 16-pixel tiles with the last one cut
		// to fit; 160 = 10 × 16, so all ten tiles are whole.
		for (int offset = 0; offset < width - 2; offset += 16) {
			int textureWidth = Math.min(16, width - 2 - offset);
			Gui.func_146110_a(x + 1 + offset, y + 1, 0, 0, textureWidth, 16, 16, 16);
		}

		RenderItem renderItem = mc.func_175599_af();
		RenderHelper.func_74520_c();
		renderItem.func_180450_b(category.getIcon(), x + 1, y + 1);
		RenderHelper.func_74518_a();

		GlStateManager.func_179140_f();
		GlStateManager.func_179097_i();
		FontRenderer fontRenderer = mc.field_71466_p;
		String title = I18n.func_135052_a(category.getTranslationKey());
		// The title starts 20 pixels in, right of the 16-pixel icon drawn at x + 1.
		int textX = x + 20;
		int textY = y + 5;
		// Black outline around the white title.
		fontRenderer.func_78276_b(title, textX - 1, textY, 0);
		fontRenderer.func_78276_b(title, textX + 1, textY, 0);
		fontRenderer.func_78276_b(title, textX, textY - 1, 0);
		fontRenderer.func_78276_b(title, textX, textY + 1, 0);
		fontRenderer.func_78276_b(title, textX, textY, 0xFFFFFF);
		GlStateManager.func_179126_j();
		RenderHelper.func_74520_c();
	}

	/**
	 * Runs each pre-draw while the Mod tab shows; an absent box is skipped, and an access failure
	 * becomes an unchecked exception.
	 */
	private static void placeSearchField(GuiContainerCreative guiContainer) {
		try {
			GuiTextField searchField = (GuiTextField) SEARCH_FIELD.get(guiContainer);
			if (searchField != null) {
				searchField.field_146209_f = guiContainer.getGuiLeft() + SEARCH_LEFT;
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns "" when the box is absent, so the comparison with lastSearch and the word split
	 * still work.
	 */
	private static String getSearch(GuiContainerCreative guiContainer) {
		try {
			GuiTextField searchField = (GuiTextField) SEARCH_FIELD.get(guiContainer);
			return searchField != null ? searchField.func_146179_b() : "";
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void setScroll(GuiContainerCreative guiContainer, float scroll) {
		try {
			CURRENT_SCROLL.setFloat(guiContainer, scroll);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Turns the scroll fraction into a row index. Example: 63 slots give 7 rows and 2 hidden rows;
	 * scroll 0.6 gives 1.2 + 0.5 = 1.7, cast to 1. With five rows or fewer hiddenRows is zero or
	 * negative and the result clamps to 0.
	 */
	private static int getFirstVisibleRow(GuiContainerCreative guiContainer) {
		try {
			int slots = ((GuiContainerCreative.ContainerCreative) guiContainer.field_147002_h)
					.field_148330_a.size();
			int rows = (slots + (ROW_SIZE - 1)) / ROW_SIZE;
			int hiddenRows = rows - VISIBLE_ROWS;
			// Round the scroll position to the nearest row.
			return Math.max((int) (CURRENT_SCROLL.getFloat(guiContainer) * hiddenRows + 0.5),
					0);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A category toggle drawn as a creative tab showing the category's icon. */
	private static class CategoryButton extends GuiButton {

		private static final ResourceLocation TABS = new ResourceLocation(
				"textures/gui/container/creative_inventory/tabs.png");

		private final Category category;

		CategoryButton(int id, int x, int y, Category category) {
			// 32 wide by 28 high, matching the widest tab drawn below.
			super(id, x, y, 32, 28, "");
			this.category = category;
			this.field_146125_m = false; // hidden until the Mod tab is showing
		}

		@Override
		public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
			if (!this.field_146125_m) {
				return;
			}
			// The hover flag is recomputed here from the button's rectangle each frame.
			this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i
					&& mouseX < this.field_146128_h + this.field_146120_f
					&& mouseY < this.field_146129_i + this.field_146121_g;
			boolean enabled = category.isEnabled();
			// Enabled tabs use the strip at v 32 and reach 32 pixels across, disabled ones v 0 and
			// 28 pixels, so an enabled tab sticks out further.
			int v = enabled ? 32 : 0;
			int uWidth = enabled ? 32 : 28;
			mc.func_110434_K().func_110577_a(TABS);
			GlStateManager.func_179140_f();
			GlStateManager.func_179131_c(1, 1, 1, 1);
			GlStateManager.func_179147_l();
			GlStateManager.func_179126_j();

			// The vertices below use this depth value; it is raised to 100 and set back to 0 at
			// the end.
			this.field_73735_i = 100;
			// The tab texture is drawn turned a quarter so it points sideways.
			this.drawRotatedTexture(this.field_146128_h, this.field_146129_i, 28, v, uWidth, 28, 28, uWidth);

			RenderItem renderItem = mc.func_175599_af();
			renderItem.field_77023_b = 100;
			RenderHelper.func_74520_c();
			GlStateManager.func_179091_B();
			renderItem.func_180450_b(category.getIcon(), this.field_146128_h + 8, this.field_146129_i + 6);
			RenderHelper.func_74518_a();
			renderItem.field_77023_b = 0;
			this.field_73735_i = 0;
		}

		/**
		 * Draws one quad whose corners take swapped texture axes: top-left gets (u, v),
		 * bottom-left (u + textureWidth, v), so going down the screen moves along u and going
		 * right moves along v, a quarter turn. Coordinates are divided by 256, so the sheet is
		 * read as 256 by 256.
		 */
		private void drawRotatedTexture(int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight) {
			float uMult = 1 / 256.0F;
			float vMult = 1 / 256.0F;
			Tessellator tessellator = Tessellator.func_178181_a();
			BufferBuilder buffer = tessellator.func_178180_c();
			buffer.func_181668_a(7, DefaultVertexFormats.field_181707_g);
			buffer.func_181662_b(x, y + height, this.field_73735_i).func_187315_a((u + textureWidth) * uMult, v * vMult).func_181675_d();
			buffer.func_181662_b(x + width, y + height, this.field_73735_i).func_187315_a((u + textureWidth) * uMult, (v + textureHeight) * vMult).func_181675_d();
			buffer.func_181662_b(x + width, y, this.field_73735_i).func_187315_a(u * uMult, (v + textureHeight) * vMult).func_181675_d();
			buffer.func_181662_b(x, y, this.field_73735_i).func_187315_a(u * uMult, v * vMult).func_181675_d();
			tessellator.func_78381_a();
		}
	}

	/** A scroll arrow button using the resource pack screen's arrow icons. */
	private static class ArrowButton extends GuiButton {

		private static final ResourceLocation ARROWS = new ResourceLocation(
				"textures/gui/resource_packs.png");

		private final boolean up;

		ArrowButton(int id, int x, int y, boolean up) {
			super(id, x, y, 20, 20, "");
			this.up = up;
			this.field_146125_m = false; // hidden until the Mod tab is showing
		}

		@Override
		public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
			if (!this.field_146125_m) {
				return;
			}
			// The default button background is drawn first, then an 11 by 7 arrow at offset 4, 7
			// on top of it.
			this.field_73735_i = 100;
			super.func_191745_a(mc, mouseX, mouseY, partialTicks);
			mc.func_110434_K().func_110577_a(ARROWS);
			GlStateManager.func_179131_c(1, 1, 1, 1);
			if (up) {
				this.func_73729_b(this.field_146128_h + 4, this.field_146129_i + 7, 114, 37, 11, 7);
			} else {
				this.func_73729_b(this.field_146128_h + 4, this.field_146129_i + 7, 82, 52, 11, 7);
			}
			this.field_73735_i = 0;
		}
	}

	/** A small icon button from the beacon gui graphic. */
	private static class IconButton extends GuiButton {

		private final int u;
		private final int v;

		IconButton(int id, int x, int y, int u, int v) {
			super(id, x, y, 20, 20, "");
			this.u = u;
			this.v = v;
			this.field_146125_m = false; // hidden until the Mod tab is showing
		}

		@Override
		public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
			if (!this.field_146125_m) {
				return;
			}
			this.field_73735_i = 100;
			super.func_191745_a(mc, mouseX, mouseY, partialTicks);
			mc.func_110434_K().func_110577_a(BEACON);
			GlStateManager.func_179131_c(1, 1, 1, 1);
			// The 14 by 14 icon sits 3 pixels in on each side of the 20 by 20 button.
			this.func_73729_b(this.field_146128_h + 3, this.field_146129_i + 3, u, v, 14, 14);
			this.field_73735_i = 0;
		}
	}
}
