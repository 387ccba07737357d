/*
 * Plain value holder for one app entry: a numeric code, title, package name, image path and button
 * color, set once by the constructor and read through getters.
 */
package master.viewhelper;

public class Verona_Hot_AppList {
	String ButtonColor;
	String Title;
	int Code;
	String PackgeName;
	String ImgPath;
	
	/**
	 * Argument order (code, title, package, image, color) differs from field declaration order, so
	 * callers must follow this signature.
	 */
	public Verona_Hot_AppList(int code, String title, String packageName, String imagepath, String buttonColor) {
		this.Code = code;
		this.Title = title;
		this.PackgeName = packageName;
		this.ImgPath = imagepath;
		this.ButtonColor = buttonColor;
	}
	
	public int getCode() {
		return this.Code;
	}
	
	public String getTitle() {
		return this.Title;
	}
	
	public String getPackgeName() {
		return this.PackgeName;
	}

	public String getImgPath() {
		return this.ImgPath;
	}
	
	public String getButtonColor() {
		return this.ButtonColor;
	}

}
